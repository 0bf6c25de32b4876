package com.github.cyvirel.utils.analytics

/**
 * Snapshot of one SessionType's stored counter and seen flag.
 */
data class SessionInfo(
    val count: Int,
    val hasBeenSeen: Boolean
)
