/*
 * Replaces a BannerView's listener from the JS bridge: args holds the view at index 0 and the new
 * BannerView.IListener at index 1, and invoke always returns null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;

public final class BannerListenerSetter
    implements JsFunction {

    @Override
    public final Object invoke(final ArrayList args,
                               final JsCallback callback) {
        BannerView view = (BannerView) args.get(0);
        view.setListener((BannerView.IListener) args.get(1));
        return null;
    }
}
