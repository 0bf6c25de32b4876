package com.github.cyvirel.utils.integration

import com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall.PremiumDialogCallback

/**
 * Each event name falls back to a generic ad_* name. reloadAfter is open so data subclasses can
 * take it as a constructor parameter.
 */
sealed class IntersEvent(
    val loadedEventName: String,
    val failedEventName: String,
    val displayedEventName: String,
    val dismissedEventName: String,
    open val reloadAfter: Boolean
) {

    /**
     * A null name falls back per field: Load(eventLoaded = "x") reports "x" when loaded but
     * "ad_error" on failure. timeoutKey exists only on Load.
     */
    data class Load(
        val eventLoaded: String? = null,
        val eventFailed: String? = null,
        val eventDisplayed: String? = null,
        val eventDismissed: String? = null,
        val timeoutKey: String? = null,
        override val reloadAfter: Boolean = false
    ) : IntersEvent(
        loadedEventName = eventLoaded ?: "ad_loaded",
        failedEventName = eventFailed ?: "ad_error",
        displayedEventName = eventDisplayed ?: "ad_displayed",
        dismissedEventName = eventDismissed ?: "ad_dismissed",
        reloadAfter = reloadAfter
    )

    /**
     * Same names as LoadResume; only reloadAfter differs (true here).
     */
    object ShowResume :
        IntersEvent(
            loadedEventName = "ad_loaded",
            failedEventName = "ad_error",
            displayedEventName = "ad_displayed",
            dismissedEventName = "ad_dismissed",
            reloadAfter = true
        )

    object LoadResume :
        IntersEvent(
            loadedEventName = "ad_loaded",
            failedEventName = "ad_error",
            displayedEventName = "ad_displayed",
            dismissedEventName = "ad_dismissed",
            reloadAfter = false
        )

    data class Show(
        val eventLoaded: String? = null,
        val eventFailed: String? = null,
        val eventDisplayed: String? = null,
        val eventDismissed: String? = null,
        override val reloadAfter: Boolean = false
    ) : IntersEvent(
        loadedEventName = eventLoaded ?: "ad_loaded",
        failedEventName = eventFailed ?: "ad_error",
        displayedEventName = eventDisplayed ?: "ad_displayed",
        dismissedEventName = eventDismissed ?: "ad_dismissed",
        reloadAfter = reloadAfter
    )


    /**
     * Not a data class, so equality is by instance, never by the callback.
     */
    class ShowWithFrequency(val callback: (dismissed: Any?) -> Unit) :
        IntersEvent(
            loadedEventName = "ad_loaded",
            failedEventName = "ad_error",
            displayedEventName = "ad_displayed",
            dismissedEventName = "ad_dismissed",
            reloadAfter = true,
        )

    /**
     * Equality is by instance, as for ShowWithFrequency.
     */
    class ShowRewarded(val paywall: PremiumDialogCallback) :
        IntersEvent(
            loadedEventName = "ad_loaded",
            failedEventName = "ad_error",
            displayedEventName = "ad_displayed",
            dismissedEventName = "ad_dismissed",
            reloadAfter = false
        )
}
