/*
 * Names the four tabs of the debug panel; the panel starts on FIREBASE_EVENTS.
 */
package com.github.cyvirel.utils.debug

internal enum class DebugListType {
    FIREBASE_EVENTS,
    FIREBASE_RC_DEFAULTS,
    LOCAL_DATABASE,
    ANALYTICS
}
