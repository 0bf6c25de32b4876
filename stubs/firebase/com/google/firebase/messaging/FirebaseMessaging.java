// Stand-in for FirebaseMessaging of Firebase Cloud Messaging (com.google.firebase:firebase-messaging).
// The registration token is generated in the process (the served library would fetch it over the
// network) and stays the same until deleteToken.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Base64;

public class FirebaseMessaging {
    private static volatile FirebaseMessaging instance;
    private static final SecureRandom RANDOM = new SecureRandom();

    private String token;

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() {
        if (instance == null) {
            synchronized (FirebaseMessaging.class) {
                if (instance == null) instance = new FirebaseMessaging();
            }
        }
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) token = newToken();
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }

    /** Shaped like an FCM token: an installation id, a colon and an opaque part. */
    private static String newToken() {
        byte[] fid = new byte[16];
        byte[] secret = new byte[96];
        RANDOM.nextBytes(fid);
        RANDOM.nextBytes(secret);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString(fid).substring(0, 22) + ":" + encoder.encodeToString(secret);
    }
}
