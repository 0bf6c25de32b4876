/*
 * Wraps an AppLovin MAX app-open ad in the shared CommonBaseInters flow. The commonLoad lambda
 * builds the ad, attaches an AppLovinAppOpenAdListener that reports back here, and stores the ad
 * in interstitial. A later show reuses that ad and the remembered adUnitId.
 */
package com.github.cyvirel.applovin

import android.app.Activity
import com.applovin.mediation.ads.MaxAppOpenAd
import com.github.cyvirel.ads.interstitial.CommonBaseInters
import com.github.cyvirel.ads.interstitial.IntersType

class AppLovinAppOpen(
    activity: Activity
) : CommonBaseInters<AppLovinAppOpen, MaxAppOpenAd>() {

    override val intersType: IntersType
        get() = IntersType.APP_OPEN

    override val testIds: Map<IntersType, String> = mapOf(
        intersType to "YOUR_APP_OPEN_AD_UNIT_ID"
    )

    init {
        this.activity = activity
    }

    @JvmField
    var adUnitId: String? = null

    override fun isIntersLoaded(): Boolean {
        // True only when an ad is stored and the SDK reports it ready; a null interstitial gives
        // false.
        return (interstitial as MaxAppOpenAd?)?.isReady == true
    }

    override fun loadIntersByProvider(): AppLovinAppOpen {
        return commonLoad(
            commonloadAd = { adUnitIdLocal, activity, context ->
                adUnitId = adUnitIdLocal
                val appopenAd = MaxAppOpenAd(adUnitIdLocal, activity)
                appopenAd.setListener(AppLovinAppOpenAdListener(this))
                interstitial = appopenAd
                appopenAd.loadAd()
            }
        )
    }

    override fun showIntersByProvider() {
        (interstitial as MaxAppOpenAd?)?.showAd(adUnitId)
    }

}
