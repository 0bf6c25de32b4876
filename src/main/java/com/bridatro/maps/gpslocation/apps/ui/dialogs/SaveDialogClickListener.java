/*
 * Click handler for SaveDialog buttons: both modes dismiss the dialog, and a non-zero mode then
 * passes getFileName() to the dialog's save callback.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs;

import android.view.View;

public final class SaveDialogClickListener implements View.OnClickListener {
    // 0 only dismisses, any other value also passes the file name to the save callback
    public final int mode;
    public final SaveDialog saveDialog;

    public SaveDialogClickListener(SaveDialog saveDialog, int mode) {
        this.mode = mode;
        this.saveDialog = saveDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        SaveDialog saveDialog = this.saveDialog;
        switch (mode) {
            case 0: {
                saveDialog.dismiss();
                return;
            }
            default: {
                // The dialog is dismissed before the callback runs, so the file name is read from
                // it after dismissal.
                saveDialog.dismiss();
                saveDialog.getSaveCallback().invoke(saveDialog.getFileName());
                return;
            }
        }
    }
}
