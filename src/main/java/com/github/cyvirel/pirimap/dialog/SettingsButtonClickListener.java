/*
 * Handles the settings dialog's buttons with one listener instance per button, told apart by an
 * integer action fixed at construction. Actions 0 to 3 pass that same number to the dialog as the
 * cursor style. Action 4 only dismisses the dialog. Any other action dismisses it and then runs
 * the dialog's optional callback.
 */
package com.github.cyvirel.pirimap.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;


public final class SettingsButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; for example, 2 applies cursor style 2 and 4 only closes the
     * dialog.
     */
    public final int action;
    public final PiriMapSettingsDialog dialog;

    public SettingsButtonClickListener(PiriMapSettingsDialog piriMapSettingsDialog, int i) {
        this.action = i;
        this.dialog = piriMapSettingsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        PiriMapSettingsDialog piriMapSettingsDialog = this.dialog;
        switch (action) {
            case 0:
                piriMapSettingsDialog.launchCursorStyleUpdate(0);
                break;
            case 1:
                piriMapSettingsDialog.launchCursorStyleUpdate(1);
                break;
            case 2:
                piriMapSettingsDialog.launchCursorStyleUpdate(2);
                break;
            case 3:
                piriMapSettingsDialog.launchCursorStyleUpdate(3);
                break;
            case 4:
                piriMapSettingsDialog.dismiss();
                break;
            // Dismissal comes before the callback, so the callback runs while the dialog is
            // already closing; a null callback is skipped.
            default:
                piriMapSettingsDialog.dismiss();
                Function0 callback = piriMapSettingsDialog.callback;
                if (callback != null) {
                    callback.invoke();
                }
                break;
        }
    }
}
