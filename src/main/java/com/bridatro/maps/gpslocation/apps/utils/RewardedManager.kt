package com.bridatro.maps.gpslocation.apps.utils

import com.github.cyvirel.applovin.AppLovinRewarded

object RewardedManager {
    @JvmField
    var rewardedAd: AppLovinRewarded? = null
    // the traffic-ticket-help screen's LazyDependencyFactory (mode 2: load a rewarded ad)
    var rewardedFallbackAction: (() -> Any?)? = null

    @JvmStatic
    fun showRewardedOrFallback() {
        // != true treats a null rewardedAd the same as an unloaded one, so the fallback runs in
        // both cases.
        if (rewardedAd?.isIntersLoaded() != true) {
            rewardedFallbackAction?.invoke()
        }
    }
}
