// Stand-in for the AppLovin MAX SDK entry point (com.applovin:applovin-sdk, not served): one SDK per process
// that initialises with the given configuration and reports completion on the main thread. Ads served through
// it are plain placeholders (see com.applovin.impl.PlaceholderAds); a test can ask that ad loads fail.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AppLovinSdk {
    private static final String TAG = "AppLovinSdk";
    private static AppLovinSdk instance;
    private static boolean failAdLoads;
    /** Revenue (USD) that one placeholder impression reports: 0.001, a CPM of 1.0. */
    public static final double DEFAULT_IMPRESSION_REVENUE = 0.001;
    private static double impressionRevenue = DEFAULT_IMPRESSION_REVENUE;
    private static long adLoadDelayMs;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private AppLovinSdkInitializationConfiguration initConfiguration;
    private AppLovinSdkConfiguration configuration;

    private AppLovinSdk(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk(context);
        return instance;
    }

    /** The first call starts initialisation; the listener hears of its end on the main thread. */
    public void initialize(AppLovinSdkInitializationConfiguration config, SdkInitializationListener listener) {
        if (initConfiguration == null) initConfiguration = config;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (configuration == null) {
                configuration = new AppLovinSdkConfiguration(initConfiguration);
                Log.d(TAG, "initialized: sdk key " + initConfiguration.getSdkKey()
                        + ", mediation " + initConfiguration.getMediationProvider()
                        + ", test devices " + initConfiguration.getTestDeviceAdvertisingIds()
                        + ", user consent " + AppLovinPrivacySettings.hasUserConsent());
            }
            if (listener != null) listener.onSdkInitialized(configuration);
        });
    }

    public boolean isInitialized() {
        return configuration != null;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    /** There is no mediation here: the debugger only logs the SDK's state. */
    public void showMediationDebugger() {
        Log.i(TAG, "mediation debugger: initialized=" + isInitialized() + ", user id=" + settings.getUserIdentifier()
                + ", networks: placeholder only");
    }

    // --- test hooks ---

    /** While true every ad load ends in onAdLoadFailed / onNativeAdLoadFailed (no fill). */
    public static void setAdLoadFailureForTesting(boolean fail) {
        failAdLoads = fail;
    }

    public static boolean isAdLoadFailureForTesting() {
        return failAdLoads;
    }

    /** How long each ad load takes from now on (0: it ends on the next main-looper turn). */
    public static void setAdLoadDelayForTesting(long delayMs) {
        adLoadDelayMs = delayMs;
    }

    public static long getAdLoadDelay() {
        return adLoadDelayMs;
    }

    /** Revenue (USD) that each placeholder impression reports from now on. */
    public static void setImpressionRevenueForTesting(double revenue) {
        impressionRevenue = revenue;
    }

    public static double getImpressionRevenue() {
        return impressionRevenue;
    }

    /** Forgets the SDK instance, its settings, the failure flag, the load delay and the impression revenue. */
    public static synchronized void resetForTesting() {
        instance = null;
        failAdLoads = false;
        adLoadDelayMs = 0;
        impressionRevenue = DEFAULT_IMPRESSION_REVENUE;
        AppLovinPrivacySettings.setHasUserConsent(false);
    }
}
