/*
 * Routes clicks in a CommonSubscriptionTrackingDialog to one of three static handlers by action
 * code: 0 calls onPremiumLinkClick, 1 calls onCloseClick, and any other value calls
 * onNonPremiumClick. Each handler gets the dialog and the clicked view, so one listener class
 * serves every button once the right code is chosen at construction.
 */
package com.github.cyvirel.base.dialog.view;

import android.view.View;

public final class SubscriptionDialogClickListener implements View.OnClickListener {
    public final int action;
    public final CommonSubscriptionTrackingDialog dialog;

    public SubscriptionDialogClickListener(CommonSubscriptionTrackingDialog commonSubscriptionTrackingDialog, int action) {
        this.action = action;
        this.dialog = commonSubscriptionTrackingDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        CommonSubscriptionTrackingDialog commonSubscriptionTrackingDialog = this.dialog;
        switch (action) {
            case 0:
                CommonSubscriptionTrackingDialog.onPremiumLinkClick(commonSubscriptionTrackingDialog, view);
                return;
            case 1:
                CommonSubscriptionTrackingDialog.onCloseClick(commonSubscriptionTrackingDialog, view);
                return;
            default:
                CommonSubscriptionTrackingDialog.onNonPremiumClick(commonSubscriptionTrackingDialog, view);
                return;
        }
    }
}
