/*
 * Forwards MAX rewarded-ad callbacks to its AppLovinRewarded owner. Through the shared flag, it
 * records whether the user earned a reward before the ad closed.
 */
package com.github.cyvirel.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.github.cyvirel.utils.integration.IntersState
import kotlin.jvm.internal.Ref

class RewardedAdListener(
    private val owner: AppLovinRewarded,
    private val rewarded: Ref.BooleanRef
) : MaxRewardedAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        owner.onAdLoaded()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        owner.intersState = IntersState.Showing
    }

    /**
     * The ad is destroyed on close. The owner receives true only if onUserRewarded fired for this
     * load.
     */
    override fun onAdHidden(ad: MaxAd) {
        (owner.interstitial as MaxRewardedAd?)?.destroy()
        owner.onAdDismissed(rewarded.element)
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    /**
     * Clearing interstitial makes isIntersLoaded report false until a new load stores another ad.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        (owner.interstitial as MaxRewardedAd?)?.destroy()
        owner.interstitial = null
        owner.onAdFailed(error.message, error.code)
    }

    /**
     * A display failure is reported to the owner, but the ad is neither destroyed nor cleared.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        owner.onAdFailed(error.message, error.code)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        rewarded.element = true
    }
}
