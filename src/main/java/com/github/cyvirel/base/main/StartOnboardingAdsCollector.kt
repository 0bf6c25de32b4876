package com.github.cyvirel.base.main

/**
 * Emits `true` on the onboarding view model's event flow when onboarding ads are started.
 */
class StartOnboardingAdsCollector(private val activity: CommonMainActivity) {
    suspend operator fun invoke() {
        // Suspends while emitting, so this must be called from a coroutine.
        activity.onboardingViewModel.events.emit(true)
    }
}
