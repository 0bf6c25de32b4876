/*
 * Handles the premium dialog's buttons by action code: 0 confirms and dismisses, 1 dismisses and
 * opens the custom paywall, and any other code offers a rewarded ad. Outcomes come back through
 * PremiumDialogCallback, with code 0 for paywall events and 1 for the ad result, which in turn run
 * the dialog's defaultCallback or onConfirm.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall;

import android.content.Context;

import com.github.selnodex.Paywall;
import com.github.selnodex.data.PaywallEntryPoint;
import com.github.cyvirel.applovin.AppLovinRewarded;
import com.github.cyvirel.utils.extensions.ContextExtensionsKt;
import com.github.cyvirel.utils.integration.IntersEvent;
import com.github.cyvirel.utils.integration.IntersRunner;
import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.utils.RewardedManager;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PremiumDialogClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final PremiumDialog dialog;

    public PremiumDialogClickListener(PremiumDialog premiumDialog, int i) {
        this.action = i;
        this.dialog = premiumDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View it) {
        int i = this.action;
        final PremiumDialog dialog = this.dialog;
        switch (i) {
            case 0:
                dialog.onConfirm.invoke();
                dialog.dismiss();
                return;
            case 1:
                int i2 = PremiumDialog.$stable;
                dialog.dismiss();
                AtomicBoolean isShowing = Paywall.isShowing;
                CustomPaywallDialog paywallDialog = new CustomPaywallDialog();
                // Locale.ROOT keeps the lower-casing independent of the device language; a dialog
                // type named ABC gives the placement abc_premium_dialog.
                String placement = dialog.dialogType.name().toLowerCase(Locale.ROOT).concat("_premium_dialog");
                Paywall.INSTANCE.showPaywall("custom_placement", new PaywallEntryPoint.Custom(placement), paywallDialog, new PremiumDialogCallback(dialog, 0));
                return;
            default:
                int i3 = PremiumDialog.$stable;
                AppLovinRewarded rewardedAd = RewardedManager.rewardedAd;
                // The ad is shown only when one exists and has loaded, and the dialog is dismissed
                // first so it is gone before the ad appears.
                if (rewardedAd != null && rewardedAd.isIntersLoaded()) {
                    dialog.dismiss();
                    PremiumDialogCallback premiumDialogCallback = new PremiumDialogCallback(dialog, 1);
                    IntersRunner intersRunner = RewardedManager.rewardedAd;
                    if (intersRunner != null) {
                        intersRunner.runIntersEvent(new IntersEvent.ShowRewarded(premiumDialogCallback), null);
                    }
                } else {
                    // Without a loaded ad the dialog stays open, the fallback runs and a throttled
                    // toast asks the user to try again.
                    RewardedManager.showRewardedOrFallback();
                    Context context = dialog.getContext();
                    String string = dialog.getContext().getString(R.string.try_again_rewarded);
                    ContextExtensionsKt.showToastThrottled(context, string);
                }
                return;
        }
    }
}
