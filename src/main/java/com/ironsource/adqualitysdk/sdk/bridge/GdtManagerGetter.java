/*
 * Returns the object from GDTAdSdk.getGDTAdManger() and ignores both its arguments and the
 * callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.ArrayList;

public final class GdtManagerGetter
    implements JsFunction {

    @Override
    public final Object invoke(final ArrayList args,
                               final JsCallback callback) {
        return GDTAdSdk.getGDTAdManger();
    }
}
