/*
 * Wraps android.util.Log so each call writes only when its level's ordinal reaches the logLevel
 * threshold.
 */
package com.github.cyvirel.utils.utilities

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale

object LogUtils {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    const val defaultLevel = 0

    /** Lowest LogLevel ordinal written; defaultLevel (DEBUG) writes everything. */
    @JvmField
    var logLevel: Int = defaultLevel

    @JvmStatic
    fun d(tag: String, message: String) {
        // With logLevel 2 (WARN), DEBUG's ordinal 0 is below it, so d writes nothing while w and e
        // still write.
        if (LogLevel.DEBUG.ordinal >= logLevel) Log.d(tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        if (LogLevel.WARN.ordinal >= logLevel) Log.w(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        if (LogLevel.ERROR.ordinal >= logLevel) Log.e(tag, message)
    }
}
