/*
 * Groups a stop slot, a replacement id, a location flag and optional prefetch text.
 */
package com.github.cyvirel.pirimap.data.model

data class RouteStopPick(
    @JvmField val slot: RouteStopSlot,
    @JvmField val replaceId: String,
    val hasMyLocation: Boolean,
    val appendPrefetch: String?
)
