// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android, not served). Nothing leaves the process: initSdk
// keeps the config, tracked events, ad revenues and the push token are recorded in memory (tests read
// them back), and the adid is a generated 32-hex-digit id kept in the app's preferences, so it stays the
// same across starts as Adjust's does. Calls that need the SDK started are refused (and logged) before
// initSdk, except getAdid/getAttribution, which wait for it.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Adjust {
    private static final String TAG = "Adjust";
    private static final Object LOCK = new Object();

    private static AdjustConfig config;
    private static String adid;
    private static AdjustAttribution attribution;
    private static String pushToken;
    private static boolean resumed;
    private static final List<AdjustEvent> trackedEvents = new ArrayList<>();
    private static final List<AdjustAdRevenue> trackedAdRevenues = new ArrayList<>();
    private static final List<OnAdidReadListener> pendingAdidListeners = new ArrayList<>();
    private static final List<OnAttributionReadListener> pendingAttributionListeners = new ArrayList<>();

    private Adjust() {}

    public static void initSdk(AdjustConfig adjustConfig) {
        if (adjustConfig == null || !adjustConfig.isValid()) {
            Log.e(TAG, "AdjustConfig not initialized correctly");
            return;
        }
        List<OnAdidReadListener> adidListeners;
        List<OnAttributionReadListener> attributionListeners;
        synchronized (LOCK) {
            if (config != null) {
                Log.e(TAG, "Adjust already initialized");
                return;
            }
            config = adjustConfig;
            adid = loadOrCreateAdid(adjustConfig.context);
            attribution = AdjustAttribution.organic();
            adidListeners = new ArrayList<>(pendingAdidListeners);
            attributionListeners = new ArrayList<>(pendingAttributionListeners);
            pendingAdidListeners.clear();
            pendingAttributionListeners.clear();
        }
        final String id = adid;
        final AdjustAttribution current = attribution;
        OnAttributionChangedListener changed = adjustConfig.onAttributionChangedListener;
        if (changed != null) post(() -> changed.onAttributionChanged(current));
        for (OnAdidReadListener listener : adidListeners) post(() -> listener.onAdidRead(id));
        for (OnAttributionReadListener listener : attributionListeners) post(() -> listener.onAttributionRead(current));
    }

    public static void trackEvent(AdjustEvent event) {
        synchronized (LOCK) {
            if (config == null) {
                Log.e(TAG, "Adjust not initialized; event dropped");
                return;
            }
            if (event == null || !event.isValid()) {
                Log.e(TAG, "Event not initialized correctly");
                return;
            }
            trackedEvents.add(event);
        }
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        synchronized (LOCK) {
            if (config == null) {
                Log.e(TAG, "Adjust not initialized; ad revenue dropped");
                return;
            }
            if (adRevenue == null || adRevenue.getSource() == null || adRevenue.getSource().isEmpty()) {
                Log.e(TAG, "Ad revenue not initialized correctly");
                return;
            }
            trackedAdRevenues.add(adRevenue);
        }
    }

    /** Answered on the main thread, at once if the SDK is started, else once initSdk has run. */
    public static void getAdid(OnAdidReadListener listener) {
        if (listener == null) return;
        final String id;
        synchronized (LOCK) {
            if (config == null) {
                pendingAdidListeners.add(listener);
                return;
            }
            id = adid;
        }
        post(() -> listener.onAdidRead(id));
    }

    public static void getAttribution(OnAttributionReadListener listener) {
        if (listener == null) return;
        final AdjustAttribution current;
        synchronized (LOCK) {
            if (config == null) {
                pendingAttributionListeners.add(listener);
                return;
            }
            current = attribution;
        }
        post(() -> listener.onAttributionRead(current));
    }

    public static void setPushToken(String token, Context context) {
        synchronized (LOCK) {
            pushToken = token;
        }
    }

    public static void onResume() {
        synchronized (LOCK) {
            resumed = true;
        }
    }

    public static void onPause() {
        synchronized (LOCK) {
            resumed = false;
        }
    }

    // ---- read back by tests ----

    public static List<AdjustEvent> getTrackedEvents() {
        synchronized (LOCK) {
            return new ArrayList<>(trackedEvents);
        }
    }

    public static List<AdjustAdRevenue> getTrackedAdRevenues() {
        synchronized (LOCK) {
            return new ArrayList<>(trackedAdRevenues);
        }
    }

    public static String getPushToken() {
        synchronized (LOCK) {
            return pushToken;
        }
    }

    public static AdjustConfig getConfig() {
        synchronized (LOCK) {
            return config;
        }
    }

    public static boolean isResumed() {
        synchronized (LOCK) {
            return resumed;
        }
    }

    private static String loadOrCreateAdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("adjust_stand_in", Context.MODE_PRIVATE);
        String stored = prefs.getString("adid", null);
        if (stored != null) return stored;
        String created = UUID.randomUUID().toString().replace("-", "");
        prefs.edit().putString("adid", created).apply();
        return created;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
