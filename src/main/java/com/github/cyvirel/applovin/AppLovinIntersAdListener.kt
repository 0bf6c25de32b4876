/*
 * Forwards MAX interstitial callbacks to its AppLovinInters owner and manages the owner's
 * RedirectDialog around the display. A frequency-driven show only sets the manual override
 * preference. Any other show puts a fresh RedirectDialog up on the UI thread. Hiding the ad
 * dismisses the dialog, destroys the ad and tells the owner it was dismissed.
 */
package com.github.cyvirel.applovin

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.github.cyvirel.ads.interstitial.RedirectDialog
import com.github.cyvirel.utils.integration.CommonIntersPreferences
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.integration.IntersState

class AppLovinIntersAdListener(
    private val owner: AppLovinInters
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
        } else {
            val activity = owner.activity
            // A finishing or destroyed activity cannot host a dialog, so the dialog is skipped,
            // but the state still moves to Showing below.
            if (activity.isFinishing || activity.isDestroyed) {
                Log.d("ADH_Inters", "Activity is not running, skipping RedirectDialog.")
            } else {
                activity.runOnUiThread {
                    // Any dialog left from an earlier show is dismissed first, so redirectDialog
                    // only ever holds one.
                    owner.dismissRedirectDialog()

                    owner.redirectDialog = RedirectDialog(
                        owner.activity,
                        owner::dismissRedirectDialog,
                        true
                    )

                    owner.redirectDialog?.let {
                        it.show()
                    }
                }
            }
        }
        Log.d("ADH_Inters", "The applovin inters was shown.")
        owner.intersState = IntersState.Showing
    }

    override fun onAdHidden(ad: MaxAd) {
        owner.dismissRedirectDialog()
        (owner.interstitial as MaxInterstitialAd?)?.destroy()
        owner.onAdDismissed()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        (owner.interstitial as MaxInterstitialAd?)?.destroy()
        // Clearing the reference makes isIntersLoaded false until the next load.
        owner.interstitial = null
        owner.onAdFailed(error.message, error.code)
    }

    override fun onAdLoaded(ad: MaxAd) {
        owner.onAdLoaded()
    }

}
