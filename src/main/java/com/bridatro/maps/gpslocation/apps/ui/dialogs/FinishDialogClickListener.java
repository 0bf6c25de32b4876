/*
 * Dismisses the FinishDialog given at construction when a view is clicked, with mode choosing the
 * branch; mode 0 does nothing but dismiss.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs;

import android.app.Dialog;
import android.view.View;

public final class FinishDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 is the case that only dismisses.
     */
    public final int mode;
    public final FinishDialog finishDialog;

    public FinishDialogClickListener(FinishDialog finishDialog, int mode) {
        this.mode = mode;
        this.finishDialog = finishDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.finishDialog;
        switch (mode) {
            case 0: {
                dialog.dismiss();
                return;
            }
            default: {
                dialog.dismiss();
                throw null;
            }
        }
    }
}
