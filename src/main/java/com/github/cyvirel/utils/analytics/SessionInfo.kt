package com.github.cyvirel.utils.analytics

/**
 * Snapshot of one SessionType's stored counter and seen flag.
 */
data class SessionInfo(
    val count: Int,
    val hasBeenSeen: Boolean
) {
    /** The same two values under the names the screens read. */
    val sessionCount: Int get() = count
    val isRecorded: Boolean get() = hasBeenSeen
}
