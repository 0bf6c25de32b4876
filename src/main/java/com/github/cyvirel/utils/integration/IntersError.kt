/*
 * Reasons an interstitial was skipped or failed, each with a fixed log message; only the loading
 * failure carries text chosen at runtime.
 */
package com.github.cyvirel.utils.integration

sealed class IntersError(val message: String) {
    data object DisabledManually : IntersError("inters disabled maually")
    data object SubscribedUser : IntersError("Subscribed user, skipping inters")
    data object NoConsent : IntersError("User consent not granted, skipping ad operations")
    data object NotEnabledByKey : IntersError("not enabled by remote key")
    data object NotReady : IntersError("not ready")
    data object AlreadyShowing : IntersError("already_showing")
    data object ActivityInBackground : IntersError("activity is in background")
    data object MissingLoadConfig : IntersError("missing load config")
    data object Timeout : IntersError("timeout inters")

    /**
     * The runtime error text also becomes the base message, so message and errorMessage hold the
     * same string.
     */
    data class ErrorOccurredWhileLoading(val errorMessage: String) :
        IntersError(errorMessage)
}
