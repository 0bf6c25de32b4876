/*
 * Runs one of two jobs for a CommonRateDialog: mode 0 schedules the first RateDialogRatingTask,
 * and any other mode resets the dialog's rating bar to zero.
 */
package app.ratedialog;

import android.os.Handler;
import android.os.Looper;

import com.github.cyvirel.base.dialog.rate_dialog.CommonRateDialog;

/** Start UI work for the rate dialog. */
public final class RateDialogStarter implements Runnable {
    public final int mode;
    public final CommonRateDialog dialog;

    public RateDialogStarter(CommonRateDialog commonRateDialog, int i) {
        this.mode = i;
        this.dialog = commonRateDialog;
    }

    @Override
    public final void run() {
        int i = this.mode;
        CommonRateDialog commonRateDialog = this.dialog;
        switch (i) {
            case 0:
                // The handler is bound to the main looper, so the task runs on the UI thread
                // whichever thread runs this. The delay is 600 ms, and the same handler is handed
                // to the task for its later steps.
                Handler handler = new Handler(Looper.getMainLooper());
                // Start the rating steps after a short delay
                handler.postDelayed(new RateDialogRatingTask(commonRateDialog, handler, 0), 600L);
                return;
            default:
                commonRateDialog.getRatingBar().setRating(0.0f);
                return;
        }
    }
}
