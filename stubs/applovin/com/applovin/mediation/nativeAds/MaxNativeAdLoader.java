// Stand-in for AppLovin MAX's native ad loader (com.applovin:applovin-sdk, not served): loads a placeholder
// native ad into the given MaxNativeAdView (title, body, call to action) and reports load, click and revenue.
package com.applovin.mediation.nativeAds;

import android.util.Log;

import com.applovin.impl.PlaceholderAds;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Instead of fetching an ad, each loadAd serves a placeholder after the test load delay (or no
 * fill, if a test asked) and fills the given view; only the last such view is kept, so destroy
 * clears it only while it still holds that ad.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Map<String, String> extraParameters = new HashMap<>();
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxNativeAdView renderedView;

    public MaxNativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setExtraParameter(String key, Object value) {
        extraParameters.put(key, value == null ? null : String.valueOf(value));
    }

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

    public void loadAd(MaxNativeAdView view) {
        PlaceholderAds.postLoad(() -> {
            MaxNativeAdListener l = listener;
            if (AppLovinSdk.isAdLoadFailureForTesting()) {
                Log.d("AppLovinSdk", adUnitId + ": native load failed (requested by a test)");
                if (l != null) l.onNativeAdLoadFailed(adUnitId, PlaceholderAds.noFill());
                return;
            }
            MaxAd ad = new PlaceholderAds.Ad(adUnitId, extraParameters.get("tag"));
            if (view != null) {
                renderedView = view;
                view.render(ad,
                        () -> { if (revenueListener != null) revenueListener.onAdRevenuePaid(ad); },
                        () -> { if (listener != null) listener.onNativeAdClicked(ad); });
            }
            if (l != null) l.onNativeAdLoaded(view, ad);
        });
    }

    /** Takes the ad out of the view it was rendered into. */
    public void destroy(MaxAd ad) {
        if (ad != null && renderedView != null && renderedView.getAd() == ad) {
            renderedView.clear();
            renderedView = null;
        }
    }
}
