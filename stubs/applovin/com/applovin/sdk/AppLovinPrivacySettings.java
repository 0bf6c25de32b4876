// Stand-in for AppLovin's privacy settings (com.applovin:applovin-sdk, not served): the user's consent flag,
// kept in memory for the process.
package com.applovin.sdk;

public final class AppLovinPrivacySettings {
    private static boolean hasUserConsent;

    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean consent) {
        hasUserConsent = consent;
    }

    public static boolean hasUserConsent() {
        return hasUserConsent;
    }
}
