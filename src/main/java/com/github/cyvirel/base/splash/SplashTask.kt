/*
 * Enumerates the splash startup tasks. Each one carries three event key strings, one per outcome,
 * matching the Started, Completed and Failed values of SplashTaskInitStatus.
 */
package com.github.cyvirel.base.splash

/**
 * Every constant passes all three keys by position, in started, completed, failed order.
 */
enum class SplashTask(
    val eventStartedKey: String,
    val eventCompletedKey: String,
    val eventFailedKey: String
) {
    InitAdmost(
        "admost_init_started",
        "admost_init_completed",
        "admost_init_failed"
    ),
    InitConsent(
        "consent_check_started",
        "consent_check_completed",
        "consent_check_failed"
    ),
    ShowConsent(
        "consent_show_started",
        "consent_show_completed",
        "consent_show_failed"
    ),
    InitApplovin(
        "applovin_init_started",
        "applovin_init_completed",
        "applovin_init_failed"
    ),
    InitAdjust(
        "adjust_init_started",
        "adjust_init_completed",
        "adjust_init_failed"
    )
}
