/*
 * Wraps the app-wide private preferences file for rating data; callers share one instance through
 * the companion field, created lazily as CommonStoreDialog does.
 */
package com.github.cyvirel.base.dialog.rate_dialog

import android.content.Context
import android.content.SharedPreferences

class RateSharedPrefs(context: Context) {

    companion object {
        var instance: RateSharedPrefs? = null
    }

    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("RATE_DIALOG", Context.MODE_PRIVATE)

    init {
        @Suppress("UNUSED_VARIABLE")
        val sessionCount = preferences.getInt(RateConstants.RATE_SESSION_COUNT, 0)
    }
}
