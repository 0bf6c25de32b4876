/*
 * Runs one of two consent steps on the Activity passed to invoke, and the kind fixed by the
 * constructor picks the step. Kind 0 builds request parameters with ConsentUtils and asks the User
 * Messaging Platform to refresh consent information. Its success listener is built from that
 * ConsentInformation, callback and onResult, and its failure goes to a kind 0 ConsentResultHandler
 * that reports an error through callback. Any other kind loads the consent form and gives
 * onResult, the activity and callback to the load listener, and callback alone to the failure
 * listener.
 */
package app.consent;

import android.app.Activity;

import androidx.compose.foundation.gestures.e;
import androidx.compose.foundation.layout.i_2;
import androidx.media3.exoplayer.analytics.r;
import androidx.media3.extractor.flac.a_2;

import app.data.daos.ActionCallback0;

import com.github.cyvirel.utils.setting.ConsentUtils;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsentFlowAction implements Function1 {
    public final /* synthetic */ int kind;
    public final ActionCallback0 onResult;
    public final i_2 callback;

    /**
     * Argument order alone sets the kind: callback first gives 0, and onResult first gives 1.
     */
    public /* synthetic */ ConsentFlowAction(i_2 callback, ActionCallback0 onResult) {
        this.kind = 0;
        this.callback = callback;
        this.onResult = onResult;
    }

    public /* synthetic */ ConsentFlowAction(ActionCallback0 onResult, i_2 callback) {
        this.kind = 1;
        this.onResult = onResult;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.a;
        i_2 callback = this.callback;
        ActionCallback0 onResult = this.onResult;
        // The argument must be an Activity, or this cast throws ClassCastException before either
        // branch runs.
        Activity activity = (Activity) obj;
        switch (this.kind) {
            case 0:
                Lazy lazy = ConsentUtils.lazyHolder;
                Lazy lazy2 = ConsentUtils.lazyHolder;
                ConsentRequestParameters createRequestParameters = ConsentUtils.createRequestParameters();
                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
                consentInformation.requestConsentInfoUpdate(activity, createRequestParameters, new a_2(new e(consentInformation, callback, onResult, 5), 6), new a_2(new ConsentResultHandler(callback, 0), 7));
                return unit;
            default:
                Lazy lazy3 = ConsentUtils.lazyHolder;
                UserMessagingPlatform.loadConsentForm(activity, new r(onResult, activity, callback, 3), new a_2(callback, 8));
                return unit;
        }
    }
}
