package com.github.cyvirel.base.main

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the home seen count and a main state that only moves forward.
 */
class CommonMainViewModel : ViewModel() {

    /**
     * Internal backing field for home seen count.
     */
    private var homeSeenCount: Int = 0

    /**
     * Retrieves the current number of times the home screen was seen.
     *
     * @return The current home seen count.
     */
    fun getHomeSeenCount(): Int = homeSeenCount
    /**
     * Sets the seen count for the home screen.
     *
     * @param homeSeenCount The new seen count value.
     */
    fun setHomeSeenCount(homeSeenCount: Int) {
        // Any Int is stored as given and no observer is notified, unlike the state flow.
        this.homeSeenCount = homeSeenCount
    }

    /**
     * Internal backing field for the application's main state.
     */
    private val _stateFlow = MutableStateFlow<MainState?>(null)

    /**
     * Publicly exposed read-only state flow for the main state.
     */
    val stateFlow: StateFlow<MainState?> = _stateFlow.asStateFlow()

    /**
     * A convenience property to get the current value of the main state.
     *
     * @return The current [MainState] or null if it hasn't been initialized.
     */
    fun getCurrentState(): MainState? = _stateFlow.value

    /**
     * Transitions the application's main state to the new [state], but only if the new state
     * represents a forward progression in the lifecycle (Splash -> Onboarding -> Home).
     *
     * This prevents accidental backward state changes.
     *
     * @param state The desired new [MainState] to transition to.
     * @return `true` if the state was successfully updated, `false` otherwise.
     */
    fun transitionTo(state: MainState): Boolean {
        val currentState = _stateFlow.value

        // Prevent re-transition to the same state
        if (currentState == state) return false

        // Only allow transitions from an earlier state to a later one.
        // (e.g., SPLASH -> ONBOARDING is allowed, but ONBOARDING -> SPLASH is not)
        val isProgression =
                currentState == null || state.ordinal > currentState.ordinal

        // Null accepts any state, so the first call can jump straight to HOME. From ONBOARDING,
        // HOME is accepted but SPLASH is refused.
        if (isProgression) {
            _stateFlow.value = state
            return true
        }

        // Reached for any state declared earlier than the current one.
        return false
    }
}
