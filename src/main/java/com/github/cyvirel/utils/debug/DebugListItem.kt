package com.github.cyvirel.utils.debug

/**
 * Only title is required; info, description and timestamp may be null.
 */
data class DebugListItem(
    @JvmField val title: String,
    @JvmField val info: String?,
    @JvmField val description: String?,
    @JvmField val timestamp: Long?
) {
    /**
     * A recorded event: its name, where it was called from, when, and its parameters.
     */
    constructor(name: String, caller: String?, timestampMs: Long?, params: String?) :
        this(title = name, info = caller, description = params, timestamp = timestampMs)
}
