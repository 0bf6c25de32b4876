// Stand-in for DatabaseReference of Firebase Realtime Database (com.google.firebase:firebase-database, not served).
// push() makes a child with a new time-ordered key, as the real push ids are; setValue stores the value in
// the in-process tree of FirebaseDatabase and answers with a completed Task.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static int pushCounter;

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    static String normalize(String path) {
        String p = path == null ? "" : path.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /** The last part of the path; null for the root. */
    public String getKey() {
        if (path.isEmpty()) return null;
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public DatabaseReference child(String pathString) {
        String sub = normalize(pathString);
        return new DatabaseReference(database, path.isEmpty() ? sub : path + "/" + sub);
    }

    /** A child under a new key: 8 characters of time, then a counter within the same millisecond. */
    public DatabaseReference push() {
        long now = System.currentTimeMillis();
        StringBuilder key = new StringBuilder();
        synchronized (DatabaseReference.class) {
            pushCounter = now == lastPushTime ? pushCounter + 1 : RANDOM.nextInt(1 << 20);
            lastPushTime = now;
            long t = now;
            char[] time = new char[8];
            for (int i = 7; i >= 0; i--) {
                time[i] = PUSH_CHARS.charAt((int) (t % 64));
                t /= 64;
            }
            key.append(time);
            int c = pushCounter;
            char[] tail = new char[12];
            for (int i = 11; i >= 0; i--) {
                tail[i] = PUSH_CHARS.charAt(c % 64);
                c /= 64;
            }
            key.append(tail);
        }
        return child(key.toString());
    }

    public Task<Void> setValue(Object value) {
        if (value == null) {
            database.values.keySet().removeIf(k -> k.equals(path) || k.startsWith(path + "/"));
        } else {
            database.values.put(path, value);
        }
        return Tasks.forResult(null);
    }

    /** The values stored directly under this reference, by child key, in key order. */
    public Map<String, Object> getChildValues() {
        Map<String, Object> out = new LinkedHashMap<>();
        String prefix = path.isEmpty() ? "" : path + "/";
        for (Map.Entry<String, Object> e : database.values.entrySet()) {
            String rest = e.getKey().startsWith(prefix) ? e.getKey().substring(prefix.length()) : null;
            if (rest != null && !rest.isEmpty() && rest.indexOf('/') < 0) out.put(rest, e.getValue());
        }
        return out;
    }
}
