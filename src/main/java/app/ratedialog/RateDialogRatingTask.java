/*
 * Starts a rating sequence on a CommonRateDialog. Mode 0 calls applyRatingWithDelayHigh with 1.0,
 * and any other mode calls applyRatingWithDelay with 5.0; both pass the given handler along.
 * RateDialogStepTask calls the same two methods with a value one higher or one lower.
 */
package app.ratedialog;

import android.os.Handler;

import com.github.cyvirel.base.dialog.rate_dialog.CommonRateDialog;

/** Starts the upward or downward rating steps. */
public final class RateDialogRatingTask implements Runnable {
    public final int mode;
    public final CommonRateDialog dialog;
    public final Handler handler;

    public RateDialogRatingTask(CommonRateDialog commonRateDialog, Handler handler, int i) {
        this.mode = i;
        this.dialog = commonRateDialog;
        this.handler = handler;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Handler handler = this.handler;
        CommonRateDialog commonRateDialog = this.dialog;
        switch (i) {
            case 0:
                commonRateDialog.applyRatingWithDelayHigh(handler, 1.0f);
                return;
            default:
                commonRateDialog.applyRatingWithDelay(handler, 5.0f);
                return;
        }
    }
}
