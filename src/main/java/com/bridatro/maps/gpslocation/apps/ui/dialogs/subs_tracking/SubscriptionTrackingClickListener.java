/*
 * Handles the two buttons of the non-premium subscription dialog: action 0 only dismisses it, and
 * any other code opens the custom paywall under the SubscriptionTracking entry point and then
 * dismisses.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs.subs_tracking;

import android.app.Dialog;

import com.github.selnodex.Paywall;
import com.github.selnodex.data.PaywallEntryPoint;
import com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall.CustomPaywallDialog;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SubscriptionTrackingClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final NonPremiumSubscriptionDialog dialog;

    public SubscriptionTrackingClickListener(NonPremiumSubscriptionDialog nonPremiumSubscriptionDialog, int i) {
        this.action = i;
        this.dialog = nonPremiumSubscriptionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.action;
        // Held as a plain Dialog because only dismiss is called on it.
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = NonPremiumSubscriptionDialog.$stable;
                dialog.dismiss();
                return;
            default:
                int i3 = NonPremiumSubscriptionDialog.$stable;
                AtomicBoolean isShowing = Paywall.isShowing;
                // The paywall is requested before the dialog closes, and with a null result
                // callback no purchase outcome reaches this dialog.
                Paywall.INSTANCE.showPaywall("custom_placement", PaywallEntryPoint.SubscriptionTracking.INSTANCE, new CustomPaywallDialog(), null);
                dialog.dismiss();
                return;
        }
    }
}
