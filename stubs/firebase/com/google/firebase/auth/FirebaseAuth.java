// Stand-in for FirebaseAuth of Firebase Authentication (com.google.firebase:firebase-auth, not served).
// Only anonymous sign-in exists: it makes a user with a generated uid, kept for the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static volatile FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() {
        if (instance == null) {
            synchronized (FirebaseAuth.class) {
                if (instance == null) instance = new FirebaseAuth();
            }
        }
        return instance;
    }

    /** The signed-in user, or null before signInAnonymously and after signOut. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in a new anonymous user, or answers with the one already signed in. */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null) currentUser = new FirebaseUser(Tokens.newUid());
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
