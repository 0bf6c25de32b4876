// Stand-in for AppLovin MAX's interstitial ad (com.applovin:applovin-sdk, not served): loads a placeholder
// and shows it as a plain full-screen dialog with a close button (com.applovin.impl.PlaceholderAds).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.PlaceholderAds;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxInterstitialAd {
    private final PlaceholderAds.Fullscreen ad;
    private final Activity activity;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.ad = new PlaceholderAds.Fullscreen(adUnitId, false);
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) { ad.setListener(listener); }

    public void setRevenueListener(MaxAdRevenueListener listener) { ad.setRevenueListener(listener); }

    public void setExtraParameter(String key, String value) { ad.setExtraParameter(key, value); }

    public void loadAd() { ad.loadAd(); }

    public boolean isReady() { return ad.isReady(); }

    public void showAd(String placement, Activity activity) {
        ad.showAd(placement, activity != null ? activity : this.activity);
    }

    public void destroy() { ad.destroy(); }

    /** The placeholder on screen (for tests: its close button is {@code close()}). */
    public PlaceholderAds.Fullscreen getPlaceholder() { return ad; }
}
