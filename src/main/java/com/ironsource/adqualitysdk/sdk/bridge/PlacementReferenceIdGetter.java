/*
 * Casts the first argument to a Vungle Placement and returns its reference id; the callback is
 * unused, and any other type at index 0 throws ClassCastException.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.vungle.ads.internal.model.Placement;

import java.util.ArrayList;

public final class PlacementReferenceIdGetter
    implements JsFunction {

    @Override
    public final Object invoke(final ArrayList args,
                               final JsCallback callback) {
        return ((Placement) args.get(0)).getReferenceId();
    }
}
