/*
 * Routes one-argument callbacks into CommonMainActivity's static handlers, with the handler chosen
 * by the classId fixed at construction. Cases 0 and 3 unbox a Boolean, cases 1 and 2 pass on a
 * ConsentShowResult, and every other id treats the argument as an IntersState. Each instance holds
 * only the id and the activity, so one class serves several callback sites.
 */
package com.github.cyvirel.base.main;

import android.app.Activity;

import com.github.cyvirel.utils.integration.IntersState;
import com.github.cyvirel.utils.setting.ConsentShowResult;

import io.bidmachine.nativead.view.e;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainActivityCallback implements Function1 {
    public final int classId;
    public final CommonMainActivity activity;

    public MainActivityCallback(CommonMainActivity commonMainActivity, int i) {
        this.classId = i;
        this.activity = commonMainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast in each case must match the type the caller passes for that id. A mismatched
        // type throws ClassCastException, and unboxing a null Boolean throws NullPointerException.
        switch (this.classId) {
            case 0: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return CommonMainActivity.invokeHomeSeenCheck(this.activity, booleanValue);
            }
            case 1:
                return CommonMainActivity.initAdsAfterConsentGate(this.activity, (ConsentShowResult) obj);
            case 2:
                return CommonMainActivity.initAdsAfterConsentDismiss(this.activity, (ConsentShowResult) obj);
            case 3: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return CommonMainActivity.notifyFocusCheckComplete(this.activity, booleanValue);
            }
            default: {
                IntersState intersState = (IntersState) obj;
                // Only the Ready and ErrorOccurred states trigger UI work, and that work goes
                // through runOnUiThread so it runs on the main thread. Other states just return
                // Unit.
                if ((intersState instanceof IntersState.Ready) || (intersState instanceof IntersState.ErrorOccurred)) {
                    Activity act = this.activity;
                    act.runOnUiThread(new e(act, 18));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
