// Stand-in for AppLovin MAX's loaded-ad description (com.applovin:applovin-sdk, not served).
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getPlacement();

    /** Revenue of one impression in USD. */
    double getRevenue();
}
