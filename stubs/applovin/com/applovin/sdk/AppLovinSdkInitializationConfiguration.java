// Stand-in for AppLovin MAX's initialisation configuration (com.applovin:applovin-sdk, not served): SDK key,
// mediation provider and test device advertising ids, built with a Builder.
package com.applovin.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppLovinSdkInitializationConfiguration {
    private final String sdkKey;
    private final String mediationProvider;
    private final List<String> testDeviceAdvertisingIds;

    private AppLovinSdkInitializationConfiguration(Builder builder) {
        this.sdkKey = builder.sdkKey;
        this.mediationProvider = builder.mediationProvider;
        this.testDeviceAdvertisingIds = Collections.unmodifiableList(new ArrayList<>(builder.testDeviceAdvertisingIds));
    }

    public static Builder builder(String sdkKey) {
        return new Builder(sdkKey);
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public List<String> getTestDeviceAdvertisingIds() {
        return testDeviceAdvertisingIds;
    }

    public static final class Builder {
        private final String sdkKey;
        private String mediationProvider;
        private List<String> testDeviceAdvertisingIds = new ArrayList<>();

        private Builder(String sdkKey) {
            this.sdkKey = sdkKey;
        }

        public Builder setMediationProvider(String mediationProvider) {
            this.mediationProvider = mediationProvider;
            return this;
        }

        public Builder setTestDeviceAdvertisingIds(List<String> ids) {
            this.testDeviceAdvertisingIds = ids != null ? new ArrayList<>(ids) : new ArrayList<>();
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(this);
        }
    }
}
