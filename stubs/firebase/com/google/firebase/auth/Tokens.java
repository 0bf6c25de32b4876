// Part of the Firebase Authentication stand-in (com.google.firebase:firebase-auth, not served): makes
// uids and unsigned JWT-shaped ID tokens (header.payload.random part); nothing verifies them here.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

final class Tokens {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Base64.Encoder ENCODER = Base64.getUrlEncoder().withoutPadding();

    private Tokens() {}

    /** 28 characters, the length of Firebase uids. */
    static String newUid() {
        StringBuilder sb = new StringBuilder(28);
        for (int i = 0; i < 28; i++) sb.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        return sb.toString();
    }

    static String newIdToken(String uid, long issuedAt, long lifetimeSeconds) {
        // The header's alg is none and the third part is random bytes, so nothing is signed,
        // unlike real Firebase ID tokens, which are RS256-signed.
        String header = "{\"alg\":\"none\",\"typ\":\"JWT\"}";
        String payload = "{\"user_id\":\"" + uid + "\",\"sub\":\"" + uid + "\",\"iat\":" + issuedAt
                + ",\"exp\":" + (issuedAt + lifetimeSeconds)
                + ",\"firebase\":{\"sign_in_provider\":\"anonymous\"}}";
        byte[] random = new byte[32];
        RANDOM.nextBytes(random);
        return ENCODER.encodeToString(header.getBytes(StandardCharsets.UTF_8)) + "."
                + ENCODER.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "."
                + ENCODER.encodeToString(random);
    }
}
