/*
 * Advances a rating sequence by one. Mode 0 calls applyRatingWithDelayHigh with the stored value
 * plus one, and any other mode calls applyRatingWithDelay with it minus one, reusing the given
 * handler for both.
 */
package app.ratedialog;

import android.os.Handler;

import com.github.cyvirel.base.dialog.rate_dialog.CommonRateDialog;

/** Moves the rating one step up or down from the given value. */
public final class RateDialogStepTask implements Runnable {
    public final int mode;
    public final CommonRateDialog dialog;
    public final Handler handler;
    /**
     * Despite its name, this holds the current rating, not the step size; the step is always 1.
     * For example, 3.0 gives 4.0 in mode 0 and 2.0 in any other mode.
     */
    public final float delta;

    public RateDialogStepTask(CommonRateDialog commonRateDialog, Handler handler, float f, int i) {
        this.mode = i;
        this.dialog = commonRateDialog;
        this.handler = handler;
        this.delta = f;
    }

    @Override
    public final void run() {
        int i = this.mode;
        float f = this.delta;
        Handler handler = this.handler;
        CommonRateDialog commonRateDialog = this.dialog;
        switch (i) {
            case 0:
                commonRateDialog.applyRatingWithDelayHigh(handler, f + 1);
                return;
            default:
                commonRateDialog.applyRatingWithDelay(handler, f - 1);
                return;
        }
    }
}
