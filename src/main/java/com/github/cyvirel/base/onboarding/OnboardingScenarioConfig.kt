/*
 * Bundles the onboarding settings with their defaults, such as a single 6-second auto-advance
 * timer. @Keep stops shrinking tools from removing or renaming the class or its members.
 */
package com.github.cyvirel.base.onboarding

import androidx.annotation.Keep
import com.github.cyvirel.base.R

@Keep
data class OnboardingScenarioConfig(
    val afterOnboardingScenario: AfterOnboardingScenario = AfterOnboardingScenario.PAYWALL_INTERS_MAIN,
    val isMultipleOnboardingEnabled: Boolean = false,
    val defaultBackButtonResourceId: Int? = R.drawable.ic_back,
    val isClickOverlayVisible: Boolean = true,
    val autoNavigationTimerType: AutoNavigationTimerType = AutoNavigationTimerType.Single(6),
    val skipFrequency: Int = 0,
    val skipPaywallWithReward: Boolean = false,
)
