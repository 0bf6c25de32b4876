// Stand-in for AuthResult of Firebase Authentication (com.google.firebase:firebase-auth, not served):
// the user a sign-in produced.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
