// Stand-in for AppLovin MAX's reward of a rewarded ad (com.applovin:applovin-sdk, not served).
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}
