// Stand-in for the Selnodex paywall SDK (com.selnodex, served by no registry): a placement's paywall and its
// store products (price, subscription period, intro-offer eligibility).
package com.selnodex.models

import java.math.BigDecimal

class SelnodexPaywall internal constructor(
    val placementId: String,
    val name: String,
    val locale: String,
    val vendorProductIds: List<String>,
    private val viewConfigurationTitle: String?,
) {
    /** True when the paywall is drawn by the SDK's own paywall view (SelnodexUI). */
    fun hasViewConfiguration(): Boolean = viewConfigurationTitle != null

    internal val title: String? get() = viewConfigurationTitle
}

enum class SelnodexPeriodUnit { DAY, WEEK, MONTH, YEAR, UNKNOWN }

enum class SelnodexEligibility { ELIGIBLE, INELIGIBLE, NOT_APPLICABLE }

class SelnodexPaywallProduct internal constructor(
    val vendorProductId: String,
    val localizedTitle: String,
    val paywallName: String,
    val price: Price,
    val subscriptionDetails: SubscriptionDetails?,
) {
    class Price(val amount: BigDecimal, val currencyCode: String, val currencySymbol: String) {
        val localizedString: String get() = currencySymbol + amount.toPlainString()
    }

    class SubscriptionDetails(
        val subscriptionPeriod: SelnodexProductSubscriptionPeriod,
        val introductoryOfferEligibility: SelnodexEligibility,
    )
}

class SelnodexProductSubscriptionPeriod(val unit: SelnodexPeriodUnit, val numberOfUnits: Int)
