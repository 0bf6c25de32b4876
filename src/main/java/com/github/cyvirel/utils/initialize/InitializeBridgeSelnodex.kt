package com.github.cyvirel.utils.initialize

/**
 * Both fields start null and stay so until assigned, so callers must null-check them.
 */
object InitializeBridgeSelnodex {
    /** Told by billing whether it is ready (true) or not; the NoAds splash waits on it. */
    var adapter: ((Boolean) -> Unit)? = null
    /** Preloads the onboarding paywall and then calls the function it is given. */
    var bridgeHelper: ((onPreloaded: () -> Unit) -> Unit)? = null

    /** [bridgeHelper] under the name the main activity reads. */
    var onboardingPaywallPreloader: ((onPreloaded: () -> Unit) -> Unit)?
        get() = bridgeHelper
        set(value) {
            bridgeHelper = value
        }
}
