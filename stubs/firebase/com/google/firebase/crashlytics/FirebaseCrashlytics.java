// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The served AAR needs its
// components registered from the merged manifest and google-services values, and fetches its settings
// from the network; this stand-in keeps reports, log lines and custom keys in memory. A recorded
// exception stays unsent until sendUnsentReports, which moves it to the sent list (nothing leaves the
// process).
package com.google.firebase.crashlytics;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static volatile FirebaseCrashlytics instance;

    private final Object lock = new Object();
    private final List<Throwable> unsent = new ArrayList<>();
    private final List<Throwable> sent = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private volatile boolean collectionEnabled = true;
    private volatile String userId = "";

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        if (instance == null) {
            synchronized (FirebaseCrashlytics.class) {
                if (instance == null) instance = new FirebaseCrashlytics();
            }
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) return;
        synchronized (lock) {
            // Every exception lands in unsent whatever collectionEnabled says; Crashlytics sends
            // reports by itself while collection is on and holds them for sendUnsentReports only
            // when it is off.
            unsent.add(throwable);
        }
    }

    public void log(String message) {
        synchronized (lock) {
            logs.add(message);
        }
    }

    public void setCustomKey(String key, String value) {
        synchronized (lock) {
            // No cap on the number of keys here; Crashlytics keeps at most 64 custom keys.
            customKeys.put(key, value);
        }
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, Boolean.toString(value));
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, Integer.toString(value));
    }

    public void setCustomKey(String key, long value) {
        setCustomKey(key, Long.toString(value));
    }

    public void setCustomKey(String key, float value) {
        setCustomKey(key, Float.toString(value));
    }

    public void setCustomKey(String key, double value) {
        setCustomKey(key, Double.toString(value));
    }

    public void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Kept only for this process, whereas Crashlytics persists this setting across app
        // launches.
        collectionEnabled = enabled;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public Task<Boolean> checkForUnsentReports() {
        synchronized (lock) {
            return Tasks.forResult(!unsent.isEmpty());
        }
    }

    public void sendUnsentReports() {
        synchronized (lock) {
            sent.addAll(unsent);
            unsent.clear();
        }
    }

    // ---- read back by tests ----

    public List<Throwable> getSentReports() {
        synchronized (lock) {
            return new ArrayList<>(sent);
        }
    }

    public List<Throwable> getUnsentReports() {
        synchronized (lock) {
            return new ArrayList<>(unsent);
        }
    }

    public List<String> getLogs() {
        synchronized (lock) {
            return new ArrayList<>(logs);
        }
    }

    public Map<String, String> getCustomKeys() {
        synchronized (lock) {
            return new LinkedHashMap<>(customKeys);
        }
    }

    public String getUserId() {
        return userId;
    }
}
