/*
 * Describes an interstitial request as one of several kinds. Each kind fixes the four analytics
 * event names logged on load, failure, display and dismissal, plus whether to reload after
 * showing. Load and Show let callers name the events and fall back to the ad_ defaults for each
 * null. The other kinds keep the defaults fixed, and two of them carry a callback.
 */
package com.github.cyvirel.utils.integration

sealed class IntersEvent(
    val loadedEventName: String,
    val failedEventName: String,
    val displayedEventName: String,
    val dismissedEventName: String,
    open val reloadAfter: Boolean
) {

    /**
     * Each null name falls back on its own: Load(eventLoaded = "inters_ok") logs inters_ok on load
     * but ad_error, ad_displayed and ad_dismissed for the rest. timeoutKey is kept only here and
     * is not passed to the base class.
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
    ) {
        /**
         * The form the compiled callers use: the second argument is the defaults mask of the
         * primary constructor (bit 5 set: reloadAfter keeps its default, false).
         */
        constructor(
            eventLoaded: String?,
            defaultsMask: Int,
            eventFailed: String?,
            eventDisplayed: String?,
            eventDismissed: String?,
            timeoutKey: String?
        ) : this(
            eventLoaded, eventFailed, eventDisplayed, eventDismissed, timeoutKey,
            reloadAfter = false
        )
    }

    /**
     * Same default names as a bare Load, but asks for a reload after showing.
     */
    object ShowResume :
        IntersEvent(
            loadedEventName = "ad_loaded",
            failedEventName = "ad_error",
            displayedEventName = "ad_displayed",
            dismissedEventName = "ad_dismissed",
            reloadAfter = true
        )

    /**
     * Matches Load() with no arguments in names and reloadAfter, yet it is a distinct singleton,
     * so runners can tell it apart by type.
     */
    object LoadResume :
        IntersEvent(
            loadedEventName = "ad_loaded",
            failedEventName = "ad_error",
            displayedEventName = "ad_displayed",
            dismissedEventName = "ad_dismissed",
            reloadAfter = false
        ) {
        /** The object itself, under the name the Java callers read. */
        @JvmField
        val instance: LoadResume = this
    }

    /**
     * Like Load without timeoutKey; the secondary constructor maps the four log keys in order and
     * keeps reloadAfter false.
     */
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
    ) {
        /** The four event names under the log-key names the splash passes them by. */
        constructor(
            onReadyLogKey: String?,
            onErrorLogKey: String?,
            onShowedLogKey: String?,
            onDismissedLogKey: String?
        ) : this(
            eventLoaded = onReadyLogKey,
            eventFailed = onErrorLogKey,
            eventDisplayed = onShowedLogKey,
            eventDismissed = onDismissedLogKey,
            reloadAfter = false
        )
    }


    /**
     * reloadAfter is fixed true here, unlike ShowRewarded, which is fixed false.
     */
    class ShowWithFrequency(val callback: (dismissed: Any?) -> Unit) :
        IntersEvent(
            loadedEventName = "ad_loaded",
            failedEventName = "ad_error",
            displayedEventName = "ad_displayed",
            dismissedEventName = "ad_dismissed",
            reloadAfter = true,
        )

    class ShowRewarded(val paywall: (rewarded: Boolean) -> Unit) :
        IntersEvent(
            loadedEventName = "ad_loaded",
            failedEventName = "ad_error",
            displayedEventName = "ad_displayed",
            dismissedEventName = "ad_dismissed",
            reloadAfter = false
        )
}
