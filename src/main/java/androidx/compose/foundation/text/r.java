package androidx.compose.foundation.text;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.selnodex.Paywall;
import com.github.selnodex.PaywallRemoteDialog;
import com.github.selnodex.data.SelnodexPaywallLoad;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Several lambda bodies share this class; kind selects which one runs. Both kinds get a placement's
// load result on the main looper (animation.core.a_2 kinds 6 and 7 post them).
public final class r implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int kind;

    public r(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 6) {
            PaywallRemoteDialog remoteDialog = (PaywallRemoteDialog) this.first;
            Function1 callback = (Function1) this.second;
            SelnodexPaywallLoad load = (SelnodexPaywallLoad) this.third;
            FragmentActivity fragmentActivity = (FragmentActivity) this.fourth;
            Function0 showCustomDialog = (Function0) this.fifth;
            // The remote dialog shows its spinner until the builder configuration arrives; it is then
            // filled in. Anything else (no builder paywall, an error, the dialog gone) falls back.
            if (load instanceof SelnodexPaywallLoad.SelnodexUI && remoteDialog.isAdded() && remoteDialog.getView() != null) {
                remoteDialog.showPaywall(((SelnodexPaywallLoad.SelnodexUI) load).getViewConfiguration());
            } else {
                Paywall.replaceRemoteDialog(fragmentActivity, remoteDialog, callback, showCustomDialog);
            }
        } else {
            FragmentActivity fragmentActivity = (FragmentActivity) this.first;
            SelnodexPaywallLoad load = (SelnodexPaywallLoad) this.second;
            Function1 showRemoteDialog = (Function1) this.fourth;
            // The custom dialog is up; a builder configuration that loads for the placement replaces it
            // with the remote paywall, as long as the custom one still shows. Otherwise it stays.
            if (!(load instanceof SelnodexPaywallLoad.SelnodexUI)
                    || fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
                return;
            }
            Fragment shown = fragmentActivity.getSupportFragmentManager().findFragmentByTag("paywall_dialog");
            if (shown != null && !shown.isRemoving()) {
                showRemoteDialog.invoke(((SelnodexPaywallLoad.SelnodexUI) load).getViewConfiguration());
            }
        }
    }
}
