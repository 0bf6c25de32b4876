/*
 * Turns onboarding completion events into next steps. A finished onboarding moves the main state
 * to home through the view model, and an after-scenario event passes its scenario to the activity.
 */
package com.github.cyvirel.base.main

import com.github.cyvirel.base.onboarding.CommonOnboardingCompletionEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingCompletionCollector(
    private val activity: CommonMainActivity
) : FlowCollector<CommonOnboardingCompletionEvent> {
    override suspend fun emit(value: CommonOnboardingCompletionEvent) {
        val completionEvent = value
        when (completionEvent) {
            is CommonOnboardingCompletionEvent.Complete -> {
                activity.commonMainViewModel.transitionTo(MainState.HOME)
            }
            is CommonOnboardingCompletionEvent.AfterScenario -> {
                // The activity runs the scenario, and no state change is made here.
                activity.doOnboardingScenario(completionEvent.scenario)
            }
        }
    }
}
