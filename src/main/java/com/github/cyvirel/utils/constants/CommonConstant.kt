/*
 * Maps two timeout keys to Long defaults: splash 30000 and onboarding 15000.
 */
package com.github.cyvirel.utils.constants

val timeouts = mapOf(
    "timeout_splash" to 30000L,
    "timeout_onboarding" to 15000L
)
