/*
 * Returns the video clicks of the AdParams object passed as the first argument; other argument
 * types fail the cast.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

public final class VideoClicksFunction implements JsFunction {
    @Override
    public final Object invoke(ArrayList args, JsCallback callback) {
        return ((AdParams) args.get(0)).getVideoClicks();
    }

}
