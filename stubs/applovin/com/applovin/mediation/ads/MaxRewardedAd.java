// Stand-in for AppLovin MAX's rewarded ad (com.applovin:applovin-sdk, not served): one instance per ad unit;
// loads a placeholder, shows it as a plain full-screen dialog with a close button and grants the reward only
// once the ad has been on screen for PlaceholderAds.REWARD_AFTER_MS.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.PlaceholderAds;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final PlaceholderAds.Fullscreen ad;
    private Activity activity;

    private MaxRewardedAd(String adUnitId) {
        this.ad = new PlaceholderAds.Fullscreen(adUnitId, true);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd instance = INSTANCES.get(adUnitId);
        if (instance == null) {
            instance = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, instance);
        }
        instance.activity = activity;
        return instance;
    }

    public void setListener(MaxRewardedAdListener listener) { ad.setListener(listener); }

    public void setRevenueListener(MaxAdRevenueListener listener) { ad.setRevenueListener(listener); }

    public void setExtraParameter(String key, String value) { ad.setExtraParameter(key, value); }

    public void loadAd() { ad.loadAd(); }

    public boolean isReady() { return ad.isReady(); }

    public void showAd(String placement, Activity activity) {
        ad.showAd(placement, activity != null ? activity : this.activity);
    }

    /** Ends this ad; the next getInstance for its ad unit gives a new one. */
    public void destroy() {
        ad.destroy();
        synchronized (MaxRewardedAd.class) {
            INSTANCES.values().remove(this);
        }
    }

    public PlaceholderAds.Fullscreen getPlaceholder() { return ad; }
}
