package com.github.cyvirel.applovin

import com.applovin.mediation.ads.MaxRewardedAd

/** Hands [AppLovinExtraParams.extraParams] to the ad as its extra parameters. */
fun MaxRewardedAd.setExtraParameters() {
    AppLovinExtraParams.extraParams.forEach { (key, value) -> setExtraParameter(key, value?.toString()) }
}

class AppLovinExtraParams {

    companion object {
        /**
         * Shared by the whole process; every AppLovinManager.init call replaces it.
         */
        var extraParams: Map<String, Any?> = emptyMap()
    }

}
