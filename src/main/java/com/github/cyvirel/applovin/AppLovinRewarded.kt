/*
 * Loads and shows an AppLovin MAX rewarded ad through the CommonBaseInters flow.
 * loadIntersByProvider creates the ad, hooks revenue counting and a RewardedAdListener, starts the
 * load, and stores the ad in interstitial. The listener reports the load, display, close and
 * failure back to this instance. isIntersLoaded and showIntersByProvider act on whatever ad
 * interstitial currently holds.
 */
package com.github.cyvirel.applovin

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.github.cyvirel.ads.interstitial.CommonBaseInters
import com.github.cyvirel.ads.interstitial.IntersType
import kotlin.jvm.internal.Ref

class AppLovinRewarded(activity: Activity) : CommonBaseInters<AppLovinRewarded?, MaxRewardedAd>() {

    /**
     * The placement is passed to showAd when the ad is shown.
     */
    var placement: String? = null

    /** The load tag the traffic-ticket screen gives it (AdsLoadTag.Rewarded), as on the app-open ad. */
    @JvmField
    var adUnitId: String? = null

    /** Paid impressions of this rewarded ad. */
    var ttlImpression: Int = 0

    fun emitOnPaidEvent(ad: MaxAd) = AppLovinCallbackHelper(2).onAdRevenuePaid(ad)

    override val intersType: IntersType = IntersType.REWARDED

    override val testIds: Map<IntersType, String> = mapOf(
        intersType to "YOUR_APPLOVIN_REWARDED_AD_UNIT_ID"
    )

    init {
        this.activity = activity
    }

    override fun loadIntersByProvider(): AppLovinRewarded? = commonLoad {
        // This flag is shared with the listener: onUserRewarded sets it, and onAdHidden reports
        // it. Each load creates a new one, which starts false.
        val rewardedHolder = Ref.BooleanRef()
        val interstitialAd = MaxRewardedAd.getInstance(intersId, activity)
        interstitialAd.setExtraParameters()
        interstitialAd.setRevenueListener {
            ttlImpression += 1
            emitOnPaidEvent(it)
        }
        interstitialAd.setListener(RewardedAdListener(this, rewardedHolder))
        interstitialAd.loadAd()
        interstitial = interstitialAd
    }

    override fun isIntersLoaded(): Boolean {
        // It returns false while no ad is stored, for example after a load failure clears
        // interstitial.
        return (interstitial as MaxRewardedAd?)?.isReady ?: false
    }

    override fun showIntersByProvider() {
        (interstitial as MaxRewardedAd?)?.showAd(placement, activity)
    }
}
