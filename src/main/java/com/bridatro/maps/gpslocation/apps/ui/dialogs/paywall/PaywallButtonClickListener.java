/*
 * Handles every button of the custom paywall dialog, and the action code fixed at construction
 * chooses the branch: 0 buys the selected product, 1 closes, 2 and 3 pick plan 0 or 1, and any
 * other code restores purchases. A purchase reports PurchaseStarted to the dialog. Then, while the
 * dialog is attached, it hands purchaseAction to the profile lookup. purchaseAction either reports
 * the error it gets or starts the store purchase with a PaywallResultCallback bound to the dialog.
 * Restore follows the same shape, with i_2 as the action.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall;

import androidx.compose.foundation.layout.i_2;
import androidx.fragment.app.FragmentActivity;

import com.selnodex.Selnodex;
import com.selnodex.errors.SelnodexError;
import com.selnodex.models.SelnodexPaywallProduct;
import com.github.selnodex.PaywallResultCallback;
import com.github.selnodex.SelnodexManager;
import com.github.selnodex.ResultDispatcher;
import com.github.selnodex.data.SelnodexEvent;
import com.github.cyvirel.adjust.AdjustManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaywallButtonClickListener implements android.view.View.OnClickListener {
    /**
     * Branch selector read on each click; every value other than 0 to 3 takes the restore branch.
     */
    public final int action;
    public final CustomPaywallDialog dialog;

    public PaywallButtonClickListener(CustomPaywallDialog customPaywallDialog, int i) {
        this.action = i;
        this.dialog = customPaywallDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View it) {
        int i = this.action;
        final CustomPaywallDialog dialog = this.dialog;
        switch (i) {
            case 0:
                // With an empty product list or no selected product, a purchase tap falls through
                // to closing the dialog, just as action 1 does.
                if (!dialog.getProducts().isEmpty()) {
                    SelnodexPaywallProduct product = dialog.selectedProduct;
                    if (product != null) {
                        dialog.onEvent(SelnodexEvent.PurchaseStarted.INSTANCE);
                        AdjustManager.trackEvent("ADJUST_EVENT_TOKEN");
                        // requireActivity throws when the fragment is detached, so the lookup is
                        // skipped then, though PurchaseStarted has already been reported.
                        if (dialog.isAdded()) {
                            FragmentActivity activity = dialog.requireActivity();
                            String userId = SelnodexManager.INSTANCE.getUserId();
                            // The merged gestures.d case 11, written out while that class does not
                            // compile: an identify error is reported, otherwise the store purchase
                            // runs and its result goes back to the dialog.
                            Function1<SelnodexError, Unit> purchaseAction = error -> {
                                if (error != null) {
                                    dialog.onEvent(new SelnodexEvent.ErrorOccurred(error));
                                } else {
                                    Selnodex.makePurchase(activity, product, new PaywallResultCallback<>(dialog, 0));
                                }
                                return Unit.INSTANCE;
                            };
                            // makePurchase is never called directly from onClick; only
                            // purchaseAction, handed to the profile lookup here, reaches it.
                            Selnodex.getProfile(new ResultDispatcher(1, purchaseAction));
                        }
                        AdjustManager.trackEvent("ADJUST_EVENT_TOKEN");
                        return;
                    }
                }
                dialog.notifyClosed();
                return;
            case 1:
                dialog.notifyClosed();
                return;
            case 2:
                dialog.selectPlan(0);
                return;
            case 3:
                dialog.selectPlan(1);
                return;
            default:
                // RestoreStarted is reported before the attachment check, so it is sent even when
                // no lookup follows.
                dialog.onEvent(SelnodexEvent.RestoreStarted.INSTANCE);
                if (dialog.isAdded()) {
                    String userId = SelnodexManager.INSTANCE.getUserId();
                    i_2 restoreAction = new i_2(dialog, 25);
                    Selnodex.getProfile(new ResultDispatcher(1, restoreAction));
                }
                return;
        }
    }
}
