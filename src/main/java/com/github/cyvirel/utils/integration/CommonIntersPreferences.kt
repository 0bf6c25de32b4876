package com.github.cyvirel.utils.integration

/**
 * Process-wide and held only in memory; these defaults return on every process start.
 */
object CommonIntersPreferences {
    var enabled: Boolean = true
    var lastShownMillis: Long = 0L
    var manualOverride: Boolean = false

    /** Whether the current activity shows a native ad: [enabled], as the ads module names it. */
    var isActivityNativeAvailable: Boolean
        get() = enabled
        set(value) { enabled = value }
}
