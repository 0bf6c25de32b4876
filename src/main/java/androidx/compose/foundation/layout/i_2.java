package androidx.compose.foundation.layout;

import android.util.Log;

import com.selnodex.Selnodex;
import com.selnodex.errors.SelnodexError;
import com.selnodex.models.SelnodexProfile;
import com.github.selnodex.CommonPaywallDialog;
import com.github.selnodex.PaywallResultCallback;
import com.github.selnodex.SelnodexManager;
import com.github.selnodex.data.ConfigurationEventNames;
import com.github.selnodex.data.ConfigurationEvents;
import com.github.selnodex.data.SelnodexEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 shared by several callbacks, chosen by kind (missing from the first commit; written from
 * its callers). Only the kinds the Selnodex start and the paywall restore build are here: 22 passes the
 * activation result to the start's listener, 23 passes the profile sync result on, and 25 restores
 * purchases once the profile's identify step has answered.
 */
public final class i_2 implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public i_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object obj) {
        switch (this.kind) {
            case 22: {
                // Activation result (the profile was fetched and synced, or not) for the caller's
                // listener.
                boolean ready = Boolean.TRUE.equals(obj);
                Log.d("ADH_SelnodexHelper", "Selnodex activation finished: " + ready, null);
                ((Function1<Object, ?>) this.target).invoke(ready);
                return Unit.INSTANCE;
            }
            case 23: {
                // Profile sync result: a success is the init's successful event (a failed fetch was
                // already tracked with its error code).
                boolean synced = Boolean.TRUE.equals(obj);
                if (synced) {
                    SelnodexManager.INSTANCE.logEvent(
                            new ConfigurationEvents.Init(ConfigurationEventNames.Successful.INSTANCE), null);
                }
                ((Function1<Object, ?>) this.target).invoke(synced);
                return Unit.INSTANCE;
            }
            case 25: {
                // The identify step answered: an error is reported, otherwise the purchases are
                // restored and the result goes back to the dialog.
                CommonPaywallDialog dialog = (CommonPaywallDialog) this.target;
                SelnodexError error = (SelnodexError) obj;
                if (error != null) {
                    dialog.onEvent(new SelnodexEvent.ErrorOccurred(error));
                } else {
                    Selnodex.restorePurchases(new PaywallResultCallback<SelnodexProfile>(dialog, 1));
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("i_2: no case " + this.kind);
        }
    }
}
