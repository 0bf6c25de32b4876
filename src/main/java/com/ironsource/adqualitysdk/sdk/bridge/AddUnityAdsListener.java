/*
 * Registers the first argument as a Unity Ads listener through UnityAds.addListener and returns
 * null to the script caller.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public final class AddUnityAdsListener implements JsFunction {
    @Override
    public final Object invoke(ArrayList args, JsCallback callback) {
        UnityAds.addListener((IUnityAdsListener) args.get(0));
        return null;
    }
}
