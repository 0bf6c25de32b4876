/*
 * Routes clicks on a CommonExitDialog's two buttons to its static handlers by action code: 0 calls
 * onLeftButtonClick, and any other value calls onRightButtonClick, each receiving the dialog and
 * the clicked view.
 */
package com.github.cyvirel.base.dialog.view;

import android.view.View;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final int action;
    public final CommonExitDialog dialog;

    public ExitDialogClickListener(CommonExitDialog commonExitDialog, int action) {
        this.action = action;
        this.dialog = commonExitDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        CommonExitDialog commonExitDialog = this.dialog;
        switch (action) {
            case 0:
                CommonExitDialog.onLeftButtonClick(commonExitDialog, view);
                return;
            default:
                CommonExitDialog.onRightButtonClick(commonExitDialog, view);
                return;
        }
    }
}
