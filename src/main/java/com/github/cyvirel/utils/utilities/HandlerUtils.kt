package com.github.cyvirel.utils.utilities

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.annotation.Keep

object HandlerUtils {
    /**
     * False for a null context. Otherwise it reads the FLAG_DEBUGGABLE bit of the app's flags.
     */
    fun Context?.isDebuggable(): Boolean {
        return this != null && applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    @Keep
    fun Context?.isDebugOrPreRelease(): Boolean {
        if (this == null) return false
        if (isDebuggable()) return true

        return runCatching {
            // Reflection on the app's BuildConfig. A missing class or field, or a non-String
            // value, yields false.
            val buildConfigClass = Class.forName("$packageName.BuildConfig")
            val buildType = buildConfigClass.getField("BUILD_TYPE").get(null) as? String
            buildType == "preRelease"
        }.getOrDefault(false)
    }
}
