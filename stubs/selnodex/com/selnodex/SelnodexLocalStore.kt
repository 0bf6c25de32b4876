// Stand-in for the Selnodex paywall SDK (com.selnodex, served by no registry): the small local configuration
// that replaces its dashboard and the Play store listing. Placements name the products their paywall offers;
// products carry their price and subscription period. A placement that is not listed has no paywall.
package com.selnodex

import com.selnodex.models.SelnodexEligibility
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPeriodUnit
import com.selnodex.models.SelnodexProductSubscriptionPeriod
import java.math.BigDecimal

internal object SelnodexLocalStore {

    private class ProductRow(
        val id: String,
        val title: String,
        val amount: String,
        val currencyCode: String,
        val currencySymbol: String,
        val unit: SelnodexPeriodUnit,
        val introOffer: SelnodexEligibility,
    )

    /** Placement -> paywall name, product ids and (for a builder paywall) its view title. */
    private class PlacementRow(val name: String, val productIds: List<String>, val viewTitle: String?)

    private val products = listOf(
        ProductRow("premium_yearly", "Premium yearly", "49.99", "USD", "$", SelnodexPeriodUnit.YEAR, SelnodexEligibility.INELIGIBLE),
        ProductRow("premium_weekly", "Premium weekly", "4.99", "USD", "$", SelnodexPeriodUnit.WEEK, SelnodexEligibility.INELIGIBLE),
    ).associateBy { it.id }

    private val defaultPlacements = mapOf(
        "custom_placement" to PlacementRow("Premium", listOf("premium_yearly", "premium_weekly"), null),
    )
    private val placements = defaultPlacements.toMutableMap()

    /** The dashboard's choice for a listed placement: a builder paywall with [viewTitle], or products only (null). */
    fun setView(placementId: String, viewTitle: String?) {
        val row = placements[placementId] ?: return
        placements[placementId] = PlacementRow(row.name, row.productIds, viewTitle)
    }

    fun reset() {
        placements.clear()
        placements.putAll(defaultPlacements)
    }

    fun paywall(placementId: String, locale: String): SelnodexPaywall? {
        val row = placements[placementId] ?: return null
        return SelnodexPaywall(placementId, row.name, locale, row.productIds, row.viewTitle)
    }

    fun products(paywall: SelnodexPaywall): List<SelnodexPaywallProduct> =
        paywall.vendorProductIds.mapNotNull { products[it] }.map { row ->
            SelnodexPaywallProduct(
                vendorProductId = row.id,
                localizedTitle = row.title,
                paywallName = paywall.name,
                price = SelnodexPaywallProduct.Price(BigDecimal(row.amount), row.currencyCode, row.currencySymbol),
                subscriptionDetails = SelnodexPaywallProduct.SubscriptionDetails(
                    SelnodexProductSubscriptionPeriod(row.unit, 1),
                    row.introOffer,
                ),
            )
        }
}
