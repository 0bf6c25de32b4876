/*
 * Logs Firebase analytics events for the ad lifecycle, with one method per stage. Each method
 * takes the stage name from the current event, falling back to a default when the event or its
 * name is null. doEmitEvent then prefixes that name by ad type and attaches the clamped duration
 * as base_time.
 */
package com.github.cyvirel.ads.interstitial

import android.app.Activity
import androidx.core.os.bundleOf
import com.github.cyvirel.utils.event.FirebaseUtils
import com.github.cyvirel.utils.integration.IntersEvent

class IntersEventor(val activity: Activity, val intersType : IntersType) {
    
    fun emitLoadedEvent(currentIntersEvent: IntersEvent?, loadingDurationMs: Long) {
        doEmitEvent(
            currentIntersEvent?.loadedEventName ?: "ad_loaded",
            loadingDurationMs
        )
    }

    fun emitDisplayedEvent(currentIntersEvent: IntersEvent?, durationSinceReadyMs: Long) {
        // Display and dismiss durations allow up to 1,800,000 ms instead of the default 120,000
        // ms.
        doEmitEvent(
            currentIntersEvent?.displayedEventName ?: "ad_displayed",
            durationSinceReadyMs,
            1_800_000
        )
    }

    fun emitDismissedEvent(currentIntersEvent: IntersEvent?, durationSinceDisplayedMs: Long) {
        doEmitEvent(
            currentIntersEvent?.dismissedEventName ?: "ad_dismissed",
            durationSinceDisplayedMs,
            1_800_000
        )
    }

    fun emitFailEvent(currentIntersEvent: IntersEvent?, durationSinceLoadingMs: Long) {
        doEmitEvent(
            currentIntersEvent?.failedEventName ?: "ad_error",
            durationSinceLoadingMs
        )
    }

    /**
     * Clamps the duration into 0..maxTime, so -5 becomes 0 and 200,000 becomes 120,000 under the
     * default limit. With INTERSTITIAL and no current event, a load is logged as inters_ad_loaded.
     */
    private fun doEmitEvent(eventType: String, timeMillis : Long, maxTime: Long = 120_000) {
        val baseTime = timeMillis.coerceIn(0, maxTime)
        val bundle = bundleOf("base_time" to baseTime)
        val eventName = when(intersType) {
            IntersType.APP_OPEN -> "app_open_${eventType}"
            IntersType.INTERSTITIAL -> "inters_${eventType}"
            IntersType.REWARDED -> "rewarded_${eventType}"
        }
        FirebaseUtils.logFirebaseEventWithParams(activity, eventName, bundle)
    }
}
