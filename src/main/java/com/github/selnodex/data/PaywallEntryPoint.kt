/*
 * Names the place a paywall was opened from, with each entry holding a prefix string; Custom
 * passes its caller-given text straight through as that prefix.
 */
package com.github.selnodex.data

sealed class PaywallEntryPoint(val prefix: String?) {
    /**
     * The prefix here is empty rather than null, unlike the last three entries.
     */
    data object Unknown : PaywallEntryPoint("")
    data object SubscriptionTracking : PaywallEntryPoint("subscription_tracking")
    data object Toolbar : PaywallEntryPoint("toolbar")
    data object AfterOnboarding : PaywallEntryPoint("onboarding")
    data object AfterSplash : PaywallEntryPoint("app_open")
    data object DiscountOnboarding : PaywallEntryPoint("onb_discount")
    data class Custom(val customPrefix: String) : PaywallEntryPoint(customPrefix)
    /**
     * These three entries carry no prefix at all.
     */
    data object LockedMenu : PaywallEntryPoint(null)
    data object OnResume : PaywallEntryPoint(null)
    data object ByFrequency : PaywallEntryPoint(null)

    companion object
}
