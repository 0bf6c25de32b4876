// Part of the AppLovin MAX stand-in (com.applovin:applovin-sdk, not served): the placeholder ad, error and
// reward that the stand-in's ad formats report, and the full-screen placeholder (a plain dialog with a close
// button) that interstitial, app-open and rewarded ads show.
package com.applovin.impl;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public final class PlaceholderAds {
    private static final String TAG = "AppLovinSdk";
    public static final String NETWORK_NAME = "AppLovin Placeholder";
    /** MAX's "no fill" code, reported when a test asked loads to fail. */
    public static final int ERROR_NO_FILL = 204;
    /** MAX's "ad not ready" code, reported when an ad is shown before it loaded. */
    public static final int ERROR_NOT_READY = -24;
    /** A rewarded placeholder grants its reward once it has been on screen this long. */
    public static final long REWARD_AFTER_MS = 5000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAds() {}

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Ends a load: after the load delay a test set, else on the next main-looper turn. */
    public static void postLoad(Runnable runnable) {
        MAIN.postDelayed(runnable, AppLovinSdk.getAdLoadDelay());
    }

    public static final class Ad implements MaxAd {
        private final String adUnitId;
        private final String placement;
        private final double revenue;

        public Ad(String adUnitId, String placement) {
            this.adUnitId = adUnitId;
            this.placement = placement;
            this.revenue = AppLovinSdk.getImpressionRevenue();
        }

        @Override public String getAdUnitId() { return adUnitId; }
        @Override public String getNetworkName() { return NETWORK_NAME; }
        @Override public String getPlacement() { return placement; }
        @Override public double getRevenue() { return revenue; }

        @Override public String toString() {
            return "MaxAd{" + adUnitId + ", placement=" + placement + ", revenue=" + revenue + "}";
        }
    }

    public static final class Error implements MaxError {
        private final int code;
        private final String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override public int getCode() { return code; }
        @Override public String getMessage() { return message; }
    }

    public static final class Reward implements MaxReward {
        @Override public String getLabel() { return "reward"; }
        @Override public int getAmount() { return 1; }
    }

    public static MaxError noFill() {
        return new Error(ERROR_NO_FILL, "No fill (load failure requested by a test)");
    }

    /**
     * One full-screen ad (interstitial, app open or rewarded): loads a placeholder asynchronously, shows it as a
     * plain full-screen dialog with a close button and reports load, display, click, hidden, revenue and, for
     * rewarded ads, the reward.
     */
    public static final class Fullscreen {
        private final String adUnitId;
        private final boolean rewarded;
        private final Map<String, String> extraParameters = new HashMap<>();
        private MaxAdListener listener;
        private MaxAdRevenueListener revenueListener;
        private Ad loadedAd;
        private boolean loading;
        private Dialog dialog;
        private Runnable rewardTask;

        public Fullscreen(String adUnitId, boolean rewarded) {
            this.adUnitId = adUnitId;
            this.rewarded = rewarded;
        }

        public void setListener(MaxAdListener listener) { this.listener = listener; }

        public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }

        public void setExtraParameter(String key, String value) { extraParameters.put(key, value); }

        public boolean isReady() { return loadedAd != null && dialog == null; }

        public boolean isShowing() { return dialog != null; }

        public Dialog getDialog() { return dialog; }

        public void loadAd() {
            if (loading || isReady()) return;
            loading = true;
            postLoad(() -> {
                loading = false;
                MaxAdListener l = listener;
                if (AppLovinSdk.isAdLoadFailureForTesting()) {
                    Log.d(TAG, adUnitId + ": load failed (requested by a test)");
                    if (l != null) l.onAdLoadFailed(adUnitId, noFill());
                    return;
                }
                loadedAd = new Ad(adUnitId, extraParameters.get("placement"));
                Log.d(TAG, adUnitId + ": placeholder loaded");
                if (l != null) l.onAdLoaded(loadedAd);
            });
        }

        public void showAd(String placement, Activity activity) {
            MaxAdListener l = listener;
            if (!isReady() || activity == null || activity.isFinishing() || activity.isDestroyed()) {
                if (l != null) l.onAdDisplayFailed(new Ad(adUnitId, placement), new Error(ERROR_NOT_READY,
                        isReady() ? "No activity to show the ad on" : "Ad not ready"));
                return;
            }
            Ad ad = new Ad(adUnitId, placement);
            loadedAd = ad;
            dialog = buildDialog(activity, ad);
            // The app hears of the display first: whatever it puts on screen then (say a redirect dialog)
            // stays under the ad, as under a real ad's own activity.
            if (l != null) l.onAdDisplayed(ad);
            dialog.show();
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            if (rewarded) {
                rewardTask = () -> {
                    rewardTask = null;
                    if (listener instanceof MaxRewardedAdListener) {
                        ((MaxRewardedAdListener) listener).onUserRewarded(ad, new Reward());
                    }
                };
                MAIN.postDelayed(rewardTask, REWARD_AFTER_MS);
            }
        }

        /** What the close button does: the ad goes away and onAdHidden follows. */
        public void close() {
            Dialog d = dialog;
            if (d == null) return;
            Ad ad = loadedAd;
            cancelReward();
            dialog = null;
            loadedAd = null;
            d.dismiss();
            if (listener != null) listener.onAdHidden(ad);
        }

        public void destroy() {
            cancelReward();
            if (dialog != null) dialog.dismiss();
            dialog = null;
            loadedAd = null;
            listener = null;
            revenueListener = null;
        }

        private void cancelReward() {
            if (rewardTask != null) MAIN.removeCallbacks(rewardTask);
            rewardTask = null;
        }

        private Dialog buildDialog(Activity activity, Ad ad) {
            Dialog d = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            d.setCancelable(false);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER);
            root.setBackgroundColor(Color.DKGRAY);

            TextView title = new TextView(activity);
            title.setText(rewarded ? "Rewarded ad" : "Ad");
            title.setTextColor(Color.WHITE);
            title.setTextSize(28f);
            title.setGravity(Gravity.CENTER);
            TextView body = new TextView(activity);
            body.setText("Placeholder ad " + ad.getAdUnitId());
            body.setTextColor(Color.LTGRAY);
            body.setGravity(Gravity.CENTER);
            Button closeButton = new Button(activity);
            closeButton.setText("Close");
            closeButton.setOnClickListener(v -> close());

            root.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(ad);
            });
            root.addView(title);
            root.addView(body);
            root.addView(closeButton);
            d.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return d;
        }
    }
}
