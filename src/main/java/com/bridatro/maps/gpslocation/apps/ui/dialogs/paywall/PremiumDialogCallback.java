package com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall;

import android.content.Context;

import com.github.selnodex.data.SelnodexEvent;
import com.github.cyvirel.utils.shader_pref.LocalDatabase;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result callback for the premium dialog. Action 0 receives an SelnodexEvent from the paywall. Any
 * other action receives a Boolean from the rewarded ad, and any other type throws
 * ClassCastException.
 */
public final class PremiumDialogCallback implements Function1 {
    public final int action;
    public final PremiumDialog dialog;

    public PremiumDialogCallback(PremiumDialog premiumDialog, int i) {
        this.action = i;
        this.dialog = premiumDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        PremiumDialog premiumDialog = this.dialog;
        switch (i) {
            case 0:
                SelnodexEvent it = (SelnodexEvent) obj;
                int i2 = PremiumDialog.$stable;
                // A successful purchase runs defaultCallback and a paywall close runs onConfirm.
                // Every other event is ignored.
                if (it.equals(SelnodexEvent.PurchaseSuccessful.INSTANCE)) {
                    premiumDialog.defaultCallback.invoke();
                } else if (it.equals(SelnodexEvent.PaywallClosed.INSTANCE)) {
                    premiumDialog.onConfirm.invoke();
                }
                return unit;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i3 = PremiumDialog.$stable;
                // Only a granted reward is recorded and unlocks the feature. The flag's key is
                // built from the lower-cased dialog type and the placement key. An ad closed before
                // its reward runs onConfirm, as the dialog's close and a closed paywall do.
                if (booleanValue) {
                    Context context = LocalDatabase.appContext;
                    String type = premiumDialog.dialogType.name().toLowerCase(Locale.ROOT);
                    String key = "ad_watched_" + type + "_" + premiumDialog.placementKey;
                    LocalDatabase.putConfig(Boolean.TRUE, key);
                    premiumDialog.defaultCallback.invoke();
                } else {
                    premiumDialog.onConfirm.invoke();
                }
                return unit;
        }
    }
}
