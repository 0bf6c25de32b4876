/*
 * Key names for the values RateSharedPrefs keeps in preferences.
 */
package com.github.cyvirel.base.dialog.rate_dialog

class RateConstants {
    companion object {
        // RateSharedPrefs
        const val RATE_SESSION_COUNT = "RATE_SESSION_COUNT"
        const val RATE_GIVEN_RATE = "RATE_GIVEN_RATE"
    }
}
