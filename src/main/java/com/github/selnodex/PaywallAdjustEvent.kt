/*
 * Holds a paywall's Adjust event tokens; only seen is readable outside.
 */
package com.github.selnodex

data class PaywallAdjustEvent(
    val seen: String = "bfuuhu",
    private val purchase: String = "s9zysl",
)
