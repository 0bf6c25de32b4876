/*
 * Bundles the SDK key, onboarding paywall setup and an access level key that defaults to
 * "premium".
 */
package com.github.selnodex.data

import androidx.annotation.Keep

@Keep
data class SelnodexViewConfig(
    val publicSdkKey: String,
    val onboardingPaywallConfiguration: OnboardingPaywallConfiguration,
    val accessLevelKey: String = "premium"
)
