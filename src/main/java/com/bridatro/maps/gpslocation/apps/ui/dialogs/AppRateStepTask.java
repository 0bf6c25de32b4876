/*
 * A Runnable that passes one rating step back to AppRateDialog: mode 0 calls applyRatingForStore
 * with 1, and any other mode calls applyRating with 5.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs;

import android.os.Handler;

public final class AppRateStepTask implements Runnable {
    public final Handler handler;
    /**
     * Chooses the dialog method and the starting rating; the handler is handed unchanged to
     * whichever method is called.
     */
    public final int mode;
    public final AppRateDialog dialog;

    public AppRateStepTask(AppRateDialog appRateDialog, Handler handler, int mode) {
        this.mode = mode;
        this.dialog = appRateDialog;
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Handler handler = this.handler;
        AppRateDialog appRateDialog = this.dialog;
        switch (mode) {
            case 0: {
                appRateDialog.applyRatingForStore(handler, 1.0f);
                return;
            }
            default: {
                appRateDialog.applyRating(handler, 5.0f);
                return;
            }
        }
    }
}
