// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served). Nothing is
// sent anywhere: events, the user id and the consent settings are kept in memory, where tests can
// read them; the app instance id is generated once per process.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FirebaseAnalytics {

    public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    /** Parameter names, as Firebase defines them. */
    public static final class Param {
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";

        private Param() {}
    }

    /** One logged event: its name and a copy of its parameters (null when none were given). */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static volatile FirebaseAnalytics instance;

    private final List<LoggedEvent> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<ConsentType, ConsentStatus> consent = Collections.synchronizedMap(new EnumMap<>(ConsentType.class));
    private final String appInstanceId = UUID.randomUUID().toString().replace("-", "");
    private volatile String userId;

    private FirebaseAnalytics() {}

    /** One instance per process; the context only names the app, as in Firebase. */
    public static FirebaseAnalytics getInstance(Context context) {
        return shared();
    }

    static FirebaseAnalytics shared() {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) instance = new FirebaseAnalytics();
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
    }

    public void setUserId(String id) {
        userId = id;
    }

    /** Entries given here replace the earlier status of the same type; other types keep theirs. */
    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        consent.putAll(consentSettings);
    }

    public Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }

    // ---- read back by tests ----

    public List<LoggedEvent> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public String getUserId() {
        return userId;
    }

    public Map<ConsentType, ConsentStatus> getConsent() {
        synchronized (consent) {
            return new EnumMap<>(consent);
        }
    }
}
