package com.github.cyvirel.base.main

/**
 * Enum to track the application's main state.
 */
enum class MainState {
    /**
     * Declaration order is the progression used by transitionTo, so reordering entries changes
     * which transitions are accepted.
     */
    SPLASH,
    ONBOARDING,
    HOME,
}
