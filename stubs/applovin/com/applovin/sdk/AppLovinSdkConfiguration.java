// Stand-in for AppLovin MAX's initialised-SDK configuration (com.applovin:applovin-sdk, not served): what the
// SDK was initialised with.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    private final AppLovinSdkInitializationConfiguration initializationConfiguration;

    AppLovinSdkConfiguration(AppLovinSdkInitializationConfiguration initializationConfiguration) {
        this.initializationConfiguration = initializationConfiguration;
    }

    public AppLovinSdkInitializationConfiguration getInitializationConfiguration() {
        return initializationConfiguration;
    }
}
