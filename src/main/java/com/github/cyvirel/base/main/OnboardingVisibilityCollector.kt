package com.github.cyvirel.base.main

import com.github.cyvirel.base.onboarding.CommonOnboardingView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes the onboarding view each time the collected flow emits `true`.
 */
internal class OnboardingVisibilityCollector(
    private val onboardingView: CommonOnboardingView
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are ignored; each true value refreshes again.
        if (value) {
            onboardingView.refreshOnboardingState()
        }
    }
}
