// Stand-in for AppLovin MAX's app-open ad (com.applovin:applovin-sdk, not served): loads a placeholder and
// shows it as a plain full-screen dialog with a close button over the activity it was made with.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.impl.PlaceholderAds;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxAppOpenAd {
    private final PlaceholderAds.Fullscreen ad;
    private final Context context;

    public MaxAppOpenAd(String adUnitId, Context context) {
        this.ad = new PlaceholderAds.Fullscreen(adUnitId, false);
        this.context = context;
    }

    public void setListener(MaxAdListener listener) { ad.setListener(listener); }

    public void setRevenueListener(MaxAdRevenueListener listener) { ad.setRevenueListener(listener); }

    public void loadAd() { ad.loadAd(); }

    public boolean isReady() { return ad.isReady(); }

    public void showAd(String placement) {
        ad.showAd(placement, context instanceof Activity ? (Activity) context : null);
    }

    public void destroy() { ad.destroy(); }

    public PlaceholderAds.Fullscreen getPlaceholder() { return ad; }
}
