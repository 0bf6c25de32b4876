package com.bridatro.maps.gpslocation.apps.utils

import com.github.cyvirel.applovin.AppLovinRewarded
import com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help.LazyDependencyFactory

object RewardedManager {
    var rewardedAd: AppLovinRewarded? = null
    var rewardedFallbackAction: LazyDependencyFactory? = null

    fun showRewardedOrFallback() {
        // != true treats a null rewardedAd the same as an unloaded one, so the fallback runs in
        // both cases.
        if (rewardedAd?.isIntersLoaded() != true) {
            rewardedFallbackAction?.invoke()
        }
    }
}
