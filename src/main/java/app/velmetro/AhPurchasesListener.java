/*
 * Adapts a Play Billing purchases query to static methods on Ah. When the billing library calls
 * onQueryPurchasesResponse, the stored Ah, the stored callback, the BillingResult and the purchase
 * list go unchanged to Ah.b in mode 0 or Ah.a in any other mode. The raw-typed list is not
 * inspected, so a null or empty list reaches the target as given.
 */
package app.velmetro;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.Ah;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Bridge Ah purchases callback. */
public final class AhPurchasesListener implements PurchasesResponseListener {
    public final int mode;
    public final Ah source;
    public final Function1 callback;

    public AhPurchasesListener(int i, Ah ah, Function1 function1) {
        this.mode = i;
        this.source = ah;
        this.callback = function1;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        switch (this.mode) {
            case 0:
                Ah.b(this.source, this.callback, billingResult, list);
                return;
            default:
                Ah.a(this.source, this.callback, billingResult, list);
                return;
        }
    }
}
