/*
 * Onboarding end carries a scenario, or is the single shared COMPLETE instance.
 */
package com.github.cyvirel.base.onboarding

/**
 * Onboarding 流程的結束事件。
 */
sealed class CommonOnboardingCompletionEvent {
    // Onboarding 結束，並帶有後續情境。
    data class AfterScenario(val scenario: AfterOnboardingScenario) : CommonOnboardingCompletionEvent()

    // Onboarding 結束。
    class Complete private constructor() : CommonOnboardingCompletionEvent() {
        companion object {
            val COMPLETE = Complete()
        }
    }
}
