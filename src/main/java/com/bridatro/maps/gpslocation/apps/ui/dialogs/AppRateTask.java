/*
 * A Runnable that either schedules the first rating step or copies the dialog's rating onto its
 * rating bar, depending on mode.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs;

import android.os.Handler;
import android.os.Looper;

import com.bridatro.maps.gpslocation.apps.databinding.AdhRateDialogBinding;

public final class AppRateTask implements Runnable {
    // 0 starts the delayed rating steps, any other value shows the current rating
    public final int mode;
    public final AppRateDialog dialog;

    public AppRateTask(AppRateDialog appRateDialog, int mode) {
        this.mode = mode;
        this.dialog = appRateDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        AppRateDialog appRateDialog = this.dialog;
        switch (mode) {
            case 0: {
                // A main-looper Handler runs the step on the UI thread 600 ms later, and the same
                // handler goes to AppRateStepTask with mode 0, which starts applyRatingForStore at
                // 1.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new AppRateStepTask(appRateDialog, handler, 0), 600L);
                return;
            }
            // The binding is cast to AdhRateDialogBinding, so this branch works only on a dialog
            // whose binding has that type.
            default: {
                ((AdhRateDialogBinding) appRateDialog.getBinding()).adhRateRatingbar.setRating(appRateDialog.rating);
                return;
            }
        }
    }
}
