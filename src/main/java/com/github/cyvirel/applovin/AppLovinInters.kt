/*
 * Wraps an AppLovin MAX interstitial in the shared CommonBaseInters flow and owns the
 * RedirectDialog that its listener shows over a displayed ad. Loading creates a MaxInterstitialAd
 * inside the commonLoad lambda, wires an AppLovinIntersAdListener and a revenue listener, stores
 * the ad in interstitial and remembers the unit id for showAd. The dialog is dismissed and cleared
 * when the ad is hidden, when the listener replaces it, or when the current activity is destroyed.
 */
package com.github.cyvirel.applovin

import android.app.Activity
import android.util.Log
import android.view.WindowManager
import com.applovin.mediation.ads.MaxInterstitialAd
import com.github.cyvirel.ads.interstitial.CommonBaseInters
import com.github.cyvirel.ads.interstitial.IntersType
import com.github.cyvirel.ads.interstitial.RedirectDialog

class AppLovinInters(
    activity: Activity
) : CommonBaseInters<AppLovinInters, MaxInterstitialAd>() {

    override val intersType: IntersType
        get() = IntersType.INTERSTITIAL

    override val testIds: Map<IntersType, String> = mapOf(
        intersType to "YOUR_INTERSTITIAL_AD_UNIT_ID"
    )

    init {
        this.activity = activity
    }

    var redirectDialog: RedirectDialog? = null

    /**
     * Set on each load and passed as the first argument to showAd; it is null before the first
     * load.
     */
    private var adUnitId: String? = null

    override fun onCurrentActivityDestroyed(activity: Activity?) {
        dismissRedirectDialog()
    }

    override fun isIntersLoaded(): Boolean {
        return (interstitial as MaxInterstitialAd?)?.isReady == true
    }

    override fun loadIntersByProvider(): AppLovinInters {
        return commonLoad(
            commonloadAd = { adUnitIdLocal, activity, context ->
                adUnitId = adUnitIdLocal
                val interAd = MaxInterstitialAd(adUnitIdLocal, activity)
                interAd.setListener(AppLovinIntersAdListener(this))
                interAd.setRevenueListener(AppLovinCallbackHelper(0))
                interstitial = interAd
                interAd.loadAd()
            }
        )
    }

    override fun showIntersByProvider() {
        (interstitial as MaxInterstitialAd?)?.showAd(adUnitId, activity)
    }

    fun dismissRedirectDialog() {
        redirectDialog?.let { dialog ->
            // The dialog's window may already be detached, so failures here are only logged
            try {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            } catch (e: IllegalArgumentException) {
                Log.e("ADH_Inters", "RedirectDialog dismiss skipped: ${e.message}")
            } catch (e: WindowManager.BadTokenException) {
                Log.e(
                    "ADH_Inters",
                    "RedirectDialog dismiss skipped due to bad token: ${e.message}"
                )
            } finally {
                // This runs in finally, so the reference is dropped even when dismissing threw,
                // and a later call will not try the same dialog again.
                redirectDialog = null
            }
        }
    }

}
