/*
 * Loads AppLovin MAX native ads and places them into NativeContainer slots. Each instance builds a
 * loader and one MaxNativeAdView for its type, starts the load, and records a bundle in the shared
 * AppLovinNativeMultiLoader.bundles list under that type and zone id. putInto shows the bundle's
 * loaded view if one exists, or leaves the container pending in the bundle. When the load
 * finishes, NativeAdListener stores the view in the bundle and calls putInto again for any pending
 * container. init must run for a type before putInto can find that type's bundle.
 */
package com.github.cyvirel.applovin

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.github.cyvirel.ads.natives.CommonBaseNative
import com.github.cyvirel.ads.natives.NativeContainer
import com.github.cyvirel.ads.natives.NativeType
import com.github.cyvirel.ads.natives.getBorder
import com.github.cyvirel.ads.natives.setHeightForLinearLayout
import com.github.cyvirel.ads.natives.setInitialHeightForNative
import com.github.cyvirel.utils.integration.CommonIntersPreferences
import com.google.android.material.button.MaterialButton
import java.lang.ref.WeakReference

private const val TAG = "ADH_Native"

class AppLovinNative(activity: Activity) : CommonBaseNative<AppLovinNative, MaxAd>() {

    override val testIds: Map<NativeType, String> =
        mapOf(
            NativeType.NATIVE_120 to "YOUR_APPLOVIN_NATIVE_AD_UNIT_ID",
            NativeType.NATIVE_180 to "YOUR_APPLOVIN_NATIVE_AD_UNIT_ID",
            NativeType.NATIVE_BANNER to "YOUR_APPLOVIN_NATIVE_BANNER_AD_UNIT_ID",
        )

    /**
     * A new loader is created on each init call, and the same loader is stored in the bundle
     * registered there.
     */
    private var adLoader: MaxNativeAdLoader? = null
    /**
     * This is the only view the loader fills. The listener hands this same view to the bundle, so
     * an instance offers at most one ad view at a time.
     */
    private var adView: MaxNativeAdView? = null
    /**
     * It is sent to the loader as the "tag" extra parameter in init, so it must be set before init
     * is called to have any effect.
     */
    var tag: String? = null

    /** Paid impressions of this native ad. */
    var ttlImpression: Int = 0

    /**
     * The revenue listener set in init calls this after it increments ttlImpression.
     */
    fun emitOnPaidEvent(ad: MaxAd) = AppLovinCallbackHelper(1).onAdRevenuePaid(ad)

    init {
        // The base-class field is read with !! in init and replaced by the container's activity in
        // putInto.
        this.activity = activity
    }

    override fun init(type: NativeType) {
        adUnitId = getNativeId()

        Log.d(TAG, "init: native loading now!....id: $adUnitId", null)

        adLoader = MaxNativeAdLoader(adUnitId)

        // Shared extra parameters are applied first, and the per-instance "tag" is set after them.
        AppLovinExtraParams.extraParams.forEach { (key, value) ->
            adLoader?.setExtraParameter(key, value)
        }
        adLoader?.setRevenueListener {
            ttlImpression += 1
            emitOnPaidEvent(it)
        }
        adLoader?.setExtraParameter("tag",tag)

        //listeners
        adLoader?.setNativeAdListener(NativeAdListener(adLoader!!, type, adUnitId))

        // Each of the three layouts must contain every view id the binder below refers to.
        val pos = when (type) {
            NativeType.NATIVE_BANNER -> R.layout.applovin_native_banner
            NativeType.NATIVE_120 -> R.layout.applovin_native_120
            NativeType.NATIVE_180 -> R.layout.applovin_native_180
        }

        val binder = MaxNativeAdViewBinder.Builder(pos)
            .setTitleTextViewId(R.id.ad_headline)
            .setBodyTextViewId(R.id.ad_body)
            .setIconImageViewId(R.id.ad_app_icon)
            .setMediaContentViewGroupId(R.id.ad_image)
            .setOptionsContentViewGroupId(R.id.ad_privacy_icon)
            .setCallToActionButtonId(R.id.ad_call_to_action)
            .build()

        // This throws if activity is null.
        adView = MaxNativeAdView(binder, activity!!)

        // Style the call-to-action button before the ad is loaded into the view
        setButtonColor(
            adView!!.callToActionButton as MaterialButton,
            adView!!.findViewById<TextView>(R.id.ad_attribution)
        )
        setButtonCornerRadius(adView!!.callToActionButton as MaterialButton)
        setButtonTextFont(adView!!.callToActionButton as MaterialButton)
        // The load fills this same adView asynchronously, and NativeAdListener later hands that
        // view to the bundle.
        adLoader?.loadAd(adView!!)

        // Registered after loadAd. It replaces an earlier bundle of the same type and zone (whose
        // loader and ad view belong to an earlier activity).
        adLoader?.let {
            // Matching uses both type and zone id, so two zones of one type keep separate bundles.
            // The new bundle starts with no loaded view and no pending container.
            AppLovinNativeMultiLoader.bundles.removeAll { old -> old.nativeType == type && old.nativeZoneId == adUnitId }
            AppLovinNativeMultiLoader.bundles.add(
                AppLovinNativeBundle(
                    nativeZoneId = adUnitId,
                    nativeType = type,
                    nativeLoader = it
                )
            )
        }
    }

    override fun putInto(container: NativeContainer, isAfterInters: Boolean) {
        Log.d(TAG, "APPLOVIN putInto: STARTS", null)
        // The flag is consumed once. If isAfterInters is true and the flag is false, this call
        // shows nothing and resets the flag to true, so the next call goes through.
        if (isAfterInters) {
            if (!CommonIntersPreferences.isActivityNativeAvailable) {
                Log.d(TAG, "skipping native due to after inters")
                CommonIntersPreferences.isActivityNativeAvailable = true
                return
            }
        }
        CommonIntersPreferences.isActivityNativeAvailable = true

        // From here on the instance uses the container's activity, not the one it was constructed
        // with.
        activity = container.activity
        if (activity == null) {
            Log.d(TAG, "Activity is null, return")
            return
        }


        var nativeBundle: AppLovinNativeBundle? = null
        val nType = container.nativeType
        val zId = container.nativeZoneId
        AppLovinNativeMultiLoader.bundles.apply {
            // With a zone id the match is exact. Without one, the first bundle of that type in
            // list order is taken, whatever its zone.
            nativeBundle = if (zId != null) find { it2 -> it2.nativeType == nType && it2.nativeZoneId == zId }
                else find { it2 -> it2.nativeType == nType }
        }.also {
            if (nativeBundle == null){
                Log.d(TAG, "Native bundle not found ${nType}")
            }
        }

        // The parent created by the previous display collapses to height 0 until a loaded ad
        // replaces it.
        clearContainer(container)
        //initial height
        linearLayoutParent?.let { setHeightForLinearLayout(it, 0) }

        //then check loaded ad
        nativeBundle?.loadedApplovinNativeConfig?.let { loadedConfig ->
            clearContainer(container)

            Log.d(TAG, "APPLOVIN putInto: COMPLETED", null)

            emitNativeDisplayedEvent()

            Log.d(TAG, "APPLOVIN show: STARTS", null)

            val act = activity ?: run {
                Log.d(
                    TAG,
                    "APPLOVIN show: activity is null, abort",
                    null
                )
                return
            }
            // Bundles are shared, so this view may have been loaded by another AppLovinNative
            // instance registered with the same type and zone.
            val ad = loadedConfig.adView

            container.container.removeAllViews()

            // wrap the ad in a fresh parent layout, detaching it from any previous parent
            val parent =
                LinearLayout(act)
            // The parent is kept so the next putInto can collapse it to height 0.
            linearLayoutParent = parent

            setInitialHeightForNative(parent, container.nativeType)
            (ad.parent as? ViewGroup)?.apply { removeView(ad) }
            parent.addView(ad)

            // The container ends up holding border, ad parent, border, in that order.
            container.container.addView(getBorder(act))
            container.container.addView(parent)
            container.container.addView(getBorder(act))
        } ?: run {
            // With no ad loaded yet, the container is held weakly for the listener to fill later.
            // If no bundle was found, nothing is recorded and the container stays empty.
            nativeBundle?.pendingContainer = WeakReference(container)
            // The listener passes this value back in its retried putInto call, so the
            // after-interstitial check runs again at that point.
            nativeBundle?.pendingContainerCheckVisibility = isAfterInters
        }
    }


    /**
     * It is an inner class, so its retried putInto acts on the enclosing AppLovinNative instance.
     */
    inner class NativeAdListener(
        private val loader: MaxNativeAdLoader,
        private val nativeType: NativeType,
        private val zoneId: String
    ) :
        MaxNativeAdListener() {
        /**
         * This holds the last ad this listener received, and it is destroyed when the next one
         * arrives.
         */
        private var nativeAd: MaxAd? = null

        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
            super.onNativeAdLoaded(adView, ad)
            Log.d(TAG, "applovin native loaded", null)
            emitNativeLoadedEvent()

            // Clean up any pre-existing native ad to prevent memory leaks.
            if (nativeAd != null) loader.destroy(nativeAd)

            // Save ad for cleanup.
            nativeAd = ad

            // This wraps the instance's adView, the view given to loadAd. From here on, `ad`
            // refers to this config rather than the MaxAd.
            val ad = LoadedApplovinNativeConfig(
                adView = adView!!,
                network = ad.networkName
            )

            // first throws if no bundle has this type and zone id. init registers a bundle for the
            // pair when it starts the load.
            AppLovinNativeMultiLoader.bundles.first { it.nativeType == nativeType && it.nativeZoneId == zoneId }.loadedApplovinNativeConfig = ad
            AppLovinNativeMultiLoader.bundles.find { it.nativeType == nativeType && it.nativeZoneId == zoneId }?.apply {
                // The pending slot is cleared before the retry. If the container was already
                // collected, get() returns null and nothing is shown.
                pendingContainer?.get()?.let {
                    pendingContainer = null
                    putInto(it, pendingContainerCheckVisibility)
                }
            }
        }

        /**
         * A failure leaves the bundle unchanged: any earlier loaded view stays, and any pending
         * container keeps waiting.
         */
        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            super.onNativeAdLoadFailed(adUnitId, error)
            emitNativeFailedEvent()
            Log.d(TAG, "$adUnitId ${error.message}", null)
        }

        override fun onNativeAdClicked(ad: MaxAd) {
            super.onNativeAdClicked(ad)
        }

        override fun onNativeAdExpired(ad: MaxAd) {
            super.onNativeAdExpired(ad)
        }
    }
}
