// Stand-in for AppLovin MAX's SDK settings (com.applovin:applovin-sdk, not served): the user identifier.
package com.applovin.sdk;

public final class AppLovinSdkSettings {
    private String userIdentifier;

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }
}
