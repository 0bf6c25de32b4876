/*
 * Models the onboarding paywall choice as a closed set: one placement, or a main placement plus a
 * discount placement, each with an optional dialog that defaults to null.
 */
package com.github.selnodex.data

import androidx.annotation.Keep
import com.github.selnodex.CommonPaywallDialog

@Keep
public sealed class OnboardingPaywallConfiguration {
    @Keep
    public data class DefaultPaywall(
        val placementId: String,
        val customDialog: CommonPaywallDialog? = null,
    ) : OnboardingPaywallConfiguration()

    @Keep
    public data class DiscountPaywall(
        val placementId: String,
        val customDialog: CommonPaywallDialog? = null,
        val discountPlacementId: String,
        val discountDialog: CommonPaywallDialog? = null,
    ) : OnboardingPaywallConfiguration()
}
