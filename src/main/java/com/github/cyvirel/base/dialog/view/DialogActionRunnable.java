/*
 * Defers one of two CommonDialog callbacks as a Runnable, chosen by an action code: 0 runs
 * triggerBlurCapture, and any other value runs refreshSystemBarsOnFocus on the same dialog.
 */
package com.github.cyvirel.base.dialog.view;

public final class DialogActionRunnable implements Runnable {
    public final int action;
    public final CommonDialog dialog;

    public DialogActionRunnable(CommonDialog commonDialog, int action) {
        this.action = action;
        this.dialog = commonDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                CommonDialog.triggerBlurCapture(this.dialog);
                return;
            default:
                CommonDialog.refreshSystemBarsOnFocus(this.dialog);
                return;
        }
    }
}
