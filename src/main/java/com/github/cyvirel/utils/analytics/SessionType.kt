package com.github.cyvirel.utils.analytics

/**
 * Enumeration of the different screens whose session data can be tracked. Each
 * entry exposes a [key] string that prefixes the stored preference keys.
 */
enum class SessionType(val key: String) {
    /**
     * Keys must stay unique and unchanged, or counts stored under an old prefix are no longer
     * read.
     */
    SPLASH("splash"),

    ONBOARDING_START("onboarding_start"),

    ONBOARDING_FINISH("onboarding_finish"),

    PAYWALL("paywall"),

    HOME("home")
}
