// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served). There is no
// remote side: fetchAndActivate completes at once without new values, so every value a getter returns
// is a default set through setDefaultsAsync (source DEFAULT) or, for a key without one, the static
// value of its type (source STATIC), as Firebase answers before its first fetch.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    // The strings Firebase reads as true and as false.
    static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static volatile FirebaseRemoteConfig instance;

    private final Object lock = new Object();
    private final Map<String, String> defaults = new HashMap<>();
    /** Values activated from a fetch; nothing is ever fetched, so this stays empty. */
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {}

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            synchronized (FirebaseRemoteConfig.class) {
                if (instance == null) instance = new FirebaseRemoteConfig();
            }
        }
        return instance;
    }

    /** Replaces the defaults; values are kept as strings, as Firebase stores them. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (lock) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof byte[]) {
                    defaults.put(entry.getKey(), new String((byte[]) value));
                } else if (value != null) {
                    defaults.put(entry.getKey(), value.toString());
                }
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        synchronized (lock) {
            settings = configSettings;
        }
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        synchronized (lock) {
            return settings;
        }
    }

    /**
     * Succeeds at once. Its result tells whether new values were activated: never here, as nothing
     * remote exists.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    // The typed getters do not throw: a value of the wrong form gives the static value of the type,
    // as Firebase does (the value objects' asX methods do throw).

    public boolean getBoolean(String key) {
        try {
            return getValue(key).asBoolean();
        } catch (IllegalArgumentException e) {
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public long getLong(String key) {
        try {
            return getValue(key).asLong();
        } catch (IllegalArgumentException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public double getDouble(String key) {
        try {
            return getValue(key).asDouble();
        } catch (IllegalArgumentException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        synchronized (lock) {
            String remote = activated.get(key);
            if (remote != null) return new Value(remote, VALUE_SOURCE_REMOTE);
            String byDefault = defaults.get(key);
            if (byDefault != null) return new Value(byDefault, VALUE_SOURCE_DEFAULT);
            return new Value(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
        }
    }

    /** Every key that has an activated or a default value. */
    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : getKeysByPrefix("")) all.put(key, getValue(key));
        return all;
    }

    public Set<String> getKeysByPrefix(String prefix) {
        String start = prefix == null ? "" : prefix;
        Set<String> keys = new TreeSet<>();
        synchronized (lock) {
            for (String key : activated.keySet()) if (key.startsWith(start)) keys.add(key);
            for (String key : defaults.keySet()) if (key.startsWith(start)) keys.add(key);
        }
        return keys;
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public boolean asBoolean() {
            if (source == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_BOOLEAN;
            String trimmed = value.trim();
            if (TRUE_REGEX.matcher(trimmed).matches()) return true;
            if (FALSE_REGEX.matcher(trimmed).matches()) return false;
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
        }

        @Override
        public long asLong() {
            if (source == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_LONG;
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
            }
        }

        @Override
        public double asDouble() {
            if (source == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_DOUBLE;
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.", e);
            }
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
