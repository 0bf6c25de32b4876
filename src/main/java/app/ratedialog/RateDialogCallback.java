/*
 * Implements a Kotlin one-argument function for a CommonRateDialog, with its behaviour fixed by
 * the mode given at construction. Mode 0 keeps an inflated view binding on the dialog. Mode 1
 * records a store-bound rating result and persists a flag. Any other mode hands a rating result
 * straight to the dialog's listener. Every branch reads or writes fields of the shared dialog
 * object.
 */
package app.ratedialog;

import android.content.SharedPreferences;

import androidx.viewbinding.ViewBinding;

import com.github.cyvirel.base.dialog.rate_dialog.CommonRateDialog;
import com.github.cyvirel.base.dialog.rate_dialog.RateListener;
import com.github.cyvirel.base.dialog.rate_dialog.RateResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Handles the binding, store and feedback callbacks of the rate dialog. */
public final class RateDialogCallback implements Function1 {
    /**
     * Selects the branch in invoke: 0 and 1 each have their own case, and every other value takes
     * the default branch.
     */
    public final int mode;
    public final CommonRateDialog dialog;

    public RateDialogCallback(CommonRateDialog commonRateDialog, int i) {
        this.mode = i;
        this.dialog = commonRateDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        CommonRateDialog commonRateDialog = this.dialog;
        switch (i) {
            case 0:
                commonRateDialog.inflatedBinding = (ViewBinding) obj;
                return unit;
            case 1:
                // The argument must be an Integer rating; anything else fails with
                // ClassCastException before any dialog state changes.
                int intValue = ((Integer) obj).intValue();
                commonRateDialog.pendingResult = new RateResult(true, true, false, intValue);
                // The flag limits registration to once per dialog even if this branch runs
                // repeatedly, so the application never holds duplicate copies of the same
                // lifecycle callbacks.
                if (!commonRateDialog.lifecycleCallbackRegistered) {
                    commonRateDialog.activity.getApplication().registerActivityLifecycleCallbacks(commonRateDialog.storeLifecycleCallbacks);
                    commonRateDialog.lifecycleCallbackRegistered = true;
                }
                SharedPreferences.Editor editor = commonRateDialog.sharedPrefs.getPreferences().edit();
                editor.putBoolean("RATE_GONE_TO_STORE", true);
                // apply writes asynchronously and reports no failure, so the flag may not be on
                // disk yet when invoke returns.
                editor.apply();
                return unit;
            default:
                int intValue2 = ((Integer) obj).intValue();
                RateResult rateResult = new RateResult(true, false, false, intValue2);
                RateListener rateListener = commonRateDialog.rateListener;
                // With no listener set, the result is built and then dropped without notice.
                if (rateListener != null) {
                    rateListener.onResult(rateResult);
                }
                return unit;
        }
    }
}
