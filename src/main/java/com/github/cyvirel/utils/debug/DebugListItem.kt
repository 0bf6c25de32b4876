package com.github.cyvirel.utils.debug

/**
 * Only title is required; info, description and timestamp may be null.
 */
internal data class DebugListItem(
    val title: String,
    val info: String?,
    val description: String?,
    val timestamp: Long?
)
