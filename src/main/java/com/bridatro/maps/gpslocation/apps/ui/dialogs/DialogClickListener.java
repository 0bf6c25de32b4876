/*
 * A View.OnClickListener whose action is chosen by the mode given at construction; the clicked
 * view is not used. Mode 1 calls ConsentUtils.showConsentForm with 2 and null, and mode 2 opens a
 * subscription dialog on the activity from ContextShare.requireActivity. The second constructor
 * takes a KeyEvent.Callback but stores only mode.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.github.cyvirel.utils.setting.ConsentUtils;
import com.github.cyvirel.utils.subscription.SubscriptionUtils;
import com.github.evvelia.ContextShare;
import com.bridatro.maps.gpslocation.apps.ui.dialogs.subs_tracking.NonPremiumSubscriptionDialog;
import com.bridatro.maps.gpslocation.apps.ui.dialogs.subs_tracking.PremiumSubscriptionDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;

    public DialogClickListener(int mode) {
        this.mode = mode;
    }

    private final void ignoreView(View view) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                throw null;
            case 1:
                ConsentUtils.showConsentForm(2, null);
                return;
            case 2:
                // Opens the subscription dialog matching the current premium state
                Activity activity = ContextShare.requireActivity();
                // isPremium is read on each click, so the dialog shown follows the premium state
                // at click time rather than at construction.
                if (SubscriptionUtils.isPremium()) {
                    new PremiumSubscriptionDialog(activity).show();
                    return;
                } else {
                    new NonPremiumSubscriptionDialog(activity).show();
                    return;
                }
            case 3:
                int viewConstant = io.bidmachine.rendering.internal.view.d.c;
                return;
            default:
                return;
        }
    }

    /**
     * The callback argument is not kept; only mode affects onClick.
     */
    public DialogClickListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
    }
}
