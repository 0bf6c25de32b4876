/*
 * Forwards MAX app-open ad callbacks to its AppLovinAppOpen owner, turning SDK events into the
 * owner's load, failure, show and dismiss handling.
 */
package com.github.cyvirel.applovin

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.github.cyvirel.utils.integration.CommonIntersPreferences
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.integration.IntersState

class AppLovinAppOpenAdListener(
    private val owner: AppLovinAppOpen
) : MaxAdListener {

    override fun onAdClicked(ad: MaxAd) {
        // No-op
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        owner.onAdFailed(error.message, error.code)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        if (owner.currentIntersEvent is IntersEvent.ShowWithFrequency) {
            CommonIntersPreferences.manualOverride = true
        }
        Log.d("ADH_Inters", "The applovin inters was shown.")
        // The state moves to Showing after every display, whatever event triggered it.
        owner.intersState = IntersState.Showing
    }

    override fun onAdHidden(ad: MaxAd) {
        (owner.interstitial as MaxAppOpenAd?)?.destroy()
        // The finished ad is destroyed before the owner handles dismissal, but interstitial keeps
        // its reference here, unlike the load-failure path.
        owner.onAdDismissed()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        (owner.interstitial as MaxAppOpenAd?)?.destroy()
        // Clearing the reference makes isIntersLoaded return false until a new load stores another
        // ad.
        owner.interstitial = null
        owner.onAdFailed(error.message, error.code)
    }

    override fun onAdLoaded(ad: MaxAd) {
        owner.onAdLoaded()
    }

}
