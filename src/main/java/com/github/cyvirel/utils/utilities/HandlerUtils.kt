/*
 * Reports whether the app is a debuggable build or, by reflection on its BuildConfig, a preRelease
 * one.
 */
package com.github.cyvirel.utils.utilities

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.annotation.Keep

object HandlerUtils {
    @JvmStatic
    fun isDebuggable(context: Context?): Boolean {
        // Masks the debuggable bit out of the application flags.
        return context != null && context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    @Keep
    @JvmStatic
    fun isDebugOrPreRelease(context: Context?): Boolean {
        if (context == null) return false
        if (isDebuggable(context)) return true

        return runCatching {
            // A missing class or field falls through to getOrDefault(false).
            val buildConfigClass = Class.forName("${context.packageName}.BuildConfig")
            val buildType = buildConfigClass.getField("BUILD_TYPE").get(null) as? String
            buildType == "preRelease"
        }.getOrDefault(false)
    }
}
