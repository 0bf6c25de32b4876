/*
 * Returns the last URL of the TJSplitWebView passed as the first argument, for use by bridge
 * scripts.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.tapjoy.TJSplitWebView;

import java.util.ArrayList;

public final class LastUrlFunction implements JsFunction {
    @Override
    public final Object invoke(ArrayList args, JsCallback callback) {
        return ((TJSplitWebView) args.get(0)).getLastUrl();
    }
}
