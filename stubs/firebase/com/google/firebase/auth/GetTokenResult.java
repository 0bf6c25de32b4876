// Stand-in for GetTokenResult of Firebase Authentication (com.google.firebase:firebase-auth, not served):
// an ID token with its issue and expiry times (seconds since the epoch).
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;
    private final long issuedAtTimestamp;
    private final long expirationTimestamp;

    GetTokenResult(String token, long issuedAtTimestamp, long expirationTimestamp) {
        this.token = token;
        this.issuedAtTimestamp = issuedAtTimestamp;
        this.expirationTimestamp = expirationTimestamp;
    }

    public String getToken() {
        return token;
    }

    public long getIssuedAtTimestamp() {
        return issuedAtTimestamp;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }
}
