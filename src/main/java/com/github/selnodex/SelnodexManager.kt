/*
 * Loads paywall setup for a placement from the Selnodex SDK, caches what it gets, and reports each
 * stage to Firebase analytics. It also applies a purchased or restored profile to the app's
 * subscription state. fetchViewConfiguration first gets the paywall, then takes one of two routes:
 * a paywall with a view configuration has that configuration loaded into a weakly held cache, and
 * any other paywall has its product list loaded into a strong cache. Each route logs Started and
 * then Successful or Failed, and hands the caller one SelnodexPaywallLoad. syncProfile reads the
 * access level key from viewConfig, so viewConfig must be assigned before any profile is synced.
 */
package com.github.selnodex

import android.os.Bundle
import android.util.Log

import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.ui.SelnodexUI
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.TimeInterval
import com.github.selnodex.data.SelnodexPaywallLoad
import com.github.selnodex.data.SelnodexViewConfig
import com.github.selnodex.data.ConfigurationEventNames
import com.github.selnodex.data.ConfigurationEvents
import com.github.cyvirel.utils.analytics.SessionAnalyticsManager
import com.github.cyvirel.utils.analytics.SessionType
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.github.evvelia.ContextShare

import java.lang.ref.WeakReference
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object SelnodexManager {

    /** Local cache of placementId to ViewConfiguration. */
    internal val viewConfigCache = mutableMapOf<String, WeakReference<SelnodexUI.LocalizedViewConfiguration>?>()
    /** [viewConfigCache] under the name the show flow reads: a placement whose config was loaded once. */
    @JvmField
    val viewConfigurations: Map<String, WeakReference<SelnodexUI.LocalizedViewConfiguration>?> = viewConfigCache
    /** Local cache of placementId to Products List. */
    private val productsCache = mutableMapOf<String, List<SelnodexPaywallProduct>>()


    /**
     * Read once on first access and kept for the life of the object, so later changes to the
     * Selnodex user ID are not seen here.
     */
    val userId  by lazy{
        SelnodexUtils.getSelnodexUserId()
    }


    @Volatile var viewConfig: SelnodexViewConfig? = null

    /**
     * Fetches paywall configuration for a given Selnodex Placement ID.
     */
    @JvmStatic
    fun fetchViewConfiguration(placementId: String, callback: (SelnodexPaywallLoad) -> Unit) {
        // Each call starts its own coroutine on the IO dispatcher and returns at once, so the
        // outcome reaches the caller only through the callback.
        CoroutineScope(Dispatchers.IO).launch {
            // An SDK Error result resumes the coroutine with its exception instead of returning a
            // value, so a failed paywall fetch ends in the catch block below.
            try {
                // Fetch the paywall
                val paywallResult =
                    suspendCancellableCoroutine<SelnodexResult<SelnodexPaywall>> { cont ->
                        Selnodex.getPaywall(
                            placementId,
                            Locale.getDefault().language
                        ) { result ->
                            when (result) {
                                is SelnodexResult.Success -> cont.resume(result)
                                is SelnodexResult.Error -> cont.resumeWithException(result.error)
                            }
                        }
                    }

                if (paywallResult is SelnodexResult.Error) {
                    trackConfigurationEvent(ConfigurationEvents.View(ConfigurationEventNames.Failed(toErrorCode(paywallResult.error))), placementId)
                    callback(SelnodexPaywallLoad.ErrorOccurred)
                    return@launch
                }

                val paywall = (paywallResult as SelnodexResult.Success).value


                // A paywall without a view configuration gets a product list for a custom screen;
                // any other paywall gets an SDK view configuration.
                if (!paywall.hasViewConfiguration()) {

                    trackConfigurationEvent(ConfigurationEvents.Product(ConfigurationEventNames.Started), placementId)

                    // This call is not suspended, so the coroutine ends here and the result comes
                    // later through the SDK callback; its failures are reported inside that
                    // callback, not in the catch block.
                    Selnodex.getPaywallProducts(paywall) {
                            result2 ->
                        if (result2 is SelnodexResult.Success) {
                            val products = result2.value
                            // Cached before the callback runs, so getCachedProducts already
                            // returns the list when the caller reacts; a later load for the same
                            // placement replaces it.
                            productsCache[placementId] = products
                            trackConfigurationEvent(ConfigurationEvents.Product(ConfigurationEventNames.Successful), placementId)
                            callback(SelnodexPaywallLoad.Custom(products))
                        } else {
                            trackConfigurationEvent(ConfigurationEvents.Product(ConfigurationEventNames.Failed(toErrorCode((result2 as SelnodexResult.Error).error))), placementId)
                            callback(SelnodexPaywallLoad.ErrorOccurred)
                        }
                    }
                } else {
                    trackConfigurationEvent(ConfigurationEvents.View(ConfigurationEventNames.Started), placementId)

                    // 15000L / 1000 gives a 15-second limit for getting the view configuration; a
                    // failure here also resumes with an exception and lands in the catch block.
                    val viewResult =
                        suspendCancellableCoroutine<SelnodexResult<SelnodexUI.LocalizedViewConfiguration>> { cont ->
                            SelnodexUI.getViewConfiguration(
                                paywall,
                                TimeInterval.seconds((15000L / 1000).toInt())
                            ) { result ->
                                when (result) {
                                    is SelnodexResult.Success -> cont.resume(result)
                                    is SelnodexResult.Error -> cont.resumeWithException(result.error)
                                }
                            }
                        }

                    if (viewResult is SelnodexResult.Success) {
                        val viewConfig = viewResult.value
                        // Held through a WeakReference, so the configuration can be collected once
                        // nothing else holds it; the placement key then stays in the map but its
                        // reference yields null.
                        viewConfigCache[placementId] = WeakReference(viewConfig)
                        trackConfigurationEvent(ConfigurationEvents.View(ConfigurationEventNames.Successful), placementId)
                        callback(SelnodexPaywallLoad.SelnodexUI(viewConfig))
                    } else {
                        trackConfigurationEvent(ConfigurationEvents.View(ConfigurationEventNames.Failed(toErrorCode((viewResult as SelnodexResult.Error).error))), placementId)
                        callback(SelnodexPaywallLoad.ErrorOccurred)
                    }
                }
            } catch (e: Exception) {
                // The callback runs before the event is logged, and the failure is logged as a
                // View event whichever step threw, with the localized message in place of a
                // toErrorCode slug.
                callback(SelnodexPaywallLoad.ErrorOccurred)
                trackConfigurationEvent(ConfigurationEvents.View(ConfigurationEventNames.Failed(e.localizedMessage ?: "Unknown error")), placementId)
                Log.e("fetchViewConfiguration", "Error fetching view configuration", e)
            }
        }
    }

    /** [fetchViewConfiguration] under the name the onboarding discount preload calls it by. */
    fun loadPaywall(placementId: String, callback: (SelnodexPaywallLoad) -> Unit) = fetchViewConfiguration(placementId, callback)

    /** Get cached products for a placement ID. */
    fun getCachedProducts(placementId: String): List<SelnodexPaywallProduct> {
        // Placements never loaded, or loaded through the view route, give an empty list instead of
        // null.
        return productsCache[placementId] ?: emptyList()
    }

    /** Get cached view config for a placement ID. */
    @JvmStatic
    fun getCachedViewConfiguration(placementId: String): SelnodexUI.LocalizedViewConfiguration? {
        // Null both when the placement was never loaded and when its configuration has been
        // collected.
        return viewConfigCache[placementId]?.get()
    }

    /** Convert SelnodexError to a compact analytics-friendly code (<=40 chars). */
    internal fun toErrorCode(error: SelnodexError): String {
        val base = error.selnodexErrorCode.name.lowercase(Locale.ROOT).trim()
        val message = (error.message ?: "").lowercase(Locale.ROOT).trim()
        // Runs of characters outside a-z and 0-9 in the message become single underscores, and
        // underscores at either end are dropped. Example: a code named NET_DOWN with message
        // "Socket closed." gives "net_down_socket_closed_", trimmed to "net_down_socket_closed";
        // an empty message leaves just "net_down".
        val slug = (base + "_" + Regex("[^a-z0-9]+").replace(message, "_")).trim('_')
        // The trim runs before the cut, so a slug cut at 40 characters can still end in an
        // underscore.
        return if (slug.length > 40) slug.take(40) else slug
    }


    /** Track Firebase analytics for placement-wise configuration fetch. */
    internal fun trackConfigurationEvent(events: ConfigurationEvents, placementId: String?) {
        val context = ContextShare.getCurrentContext()
        val params = Bundle().apply {
            putInt("splash_session_count", SessionAnalyticsManager.getSessionCount(SessionType.SPLASH))
            // placement_id is left out when placementId is null, and error_message is added only
            // for Failed names, so Started and Successful events carry only the session count and
            // placement.
            placementId?.let { putString("placement_id", it) }
            if (events.name is ConfigurationEventNames.Failed) {
                putString("error_message", (events.name as ConfigurationEventNames.Failed).errorMessage)
            }
        }
        FirebaseUtils.logEventWithParams(context, events.event, params)
    }



    /** [trackConfigurationEvent] under the name SelnodexHelper calls it by. */
    fun logEvent(events: ConfigurationEvents, placementId: String?) = trackConfigurationEvent(events, placementId)

    /** The customer user id activate() starts with; none while no local id exists. */
    val customerUserId: String?
        get() = userId.takeIf { it.isNotBlank() }

   fun syncProfile(profile: SelnodexProfile, callback: (Boolean, String) -> Unit) {
        val accessLevelKey = viewConfig?.accessLevelKey

        // Returning here skips both the subscription update and identification; the callback gets
        // false with the same text that is logged.
        if (accessLevelKey.isNullOrBlank()) {
            Log.e(
                "ADH_SelnodexManager",
                "Access level key is null. Ensure SelnodexViewConfig is set before calling syncProfile.",
                null
            )
            callback(false, "Access level key is null. Ensure SelnodexViewConfig is set before calling syncProfile.")
            return

        }
            val accessLevel = profile.accessLevels[accessLevelKey]
            // A profile without this access level counts as not active.
            val status = accessLevel?.isActive ?: false
            if (SubscriptionUtils.subscriptionStatus != status) {
                // isPremium() is read before subscriptionStatus is overwritten, so
                // notifyStatusChanged receives the previous state; an unchanged status is neither
                // stored nor announced.
                val oldStatus = SubscriptionUtils.isPremium()
                SubscriptionUtils.subscriptionStatus = status
                LocalDatabase.putConfig(
                    status,
                    "subscription_status"
                )
                SubscriptionUtils.notifyStatusChanged(oldStatus)
            }

        // The SDK profile is linked to the local user ID only when it has no customer user ID yet
        // and a local ID exists; the callback then carries the identify outcome, otherwise success
        // is reported at once.
        if (profile.customerUserId.isNullOrBlank() && userId.isNotBlank()) {
            Selnodex.identify(userId) { error ->
                if (error == null) {
                    callback(true, "Identity created successfully")
                } else {
                    callback(false, error.message ?: "Identity creation failed")
                }
            }
        } else {
            // customerUserId is already set or no user ID is available, so identification is skipped.
            callback(true, "Profile fetched successfully")
        }
    }

    fun syncProfileQuietly(profile: SelnodexProfile) {
        // Both callback arguments are ignored, so a failed sync is not reported to the caller.
        return syncProfile(profile) { _, _ -> }
    }
}
