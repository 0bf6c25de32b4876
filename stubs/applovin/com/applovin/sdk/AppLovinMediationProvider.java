// Stand-in for AppLovin's mediation provider names (com.applovin:applovin-sdk, not served).
package com.applovin.sdk;

public final class AppLovinMediationProvider {
    public static final String MAX = "max";

    private AppLovinMediationProvider() {}
}
