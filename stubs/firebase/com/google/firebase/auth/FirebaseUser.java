// Stand-in for FirebaseUser of Firebase Authentication (com.google.firebase:firebase-auth, not served).
// getIdToken hands out a generated token valid for one hour, as Firebase ID tokens are; forceRefresh
// or an expired token gives a new one.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    static final long TOKEN_LIFETIME_SECONDS = 60 * 60;

    private final String uid;
    private GetTokenResult idToken;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return true;
    }

    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long nowSeconds = System.currentTimeMillis() / 1000;
        if (forceRefresh || idToken == null || idToken.getExpirationTimestamp() <= nowSeconds) {
            idToken = new GetTokenResult(Tokens.newIdToken(uid, nowSeconds, TOKEN_LIFETIME_SECONDS),
                    nowSeconds, nowSeconds + TOKEN_LIFETIME_SECONDS);
        }
        return Tasks.forResult(idToken);
    }
}
