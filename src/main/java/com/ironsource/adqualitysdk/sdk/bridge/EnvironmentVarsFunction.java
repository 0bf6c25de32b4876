/*
 * Casts the first argument to CreativeParams and returns its environment variables to the script
 * caller; other argument types fail the cast.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vpaid.CreativeParams;

public final class EnvironmentVarsFunction implements JsFunction {


    @Override
    public final Object invoke(ArrayList args, JsCallback callback) {
        return ((CreativeParams) args.get(0)).getEnvironmentVars();
    }
}
