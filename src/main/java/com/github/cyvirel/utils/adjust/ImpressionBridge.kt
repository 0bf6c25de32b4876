package com.github.cyvirel.utils.adjust

/**
 * Shared map of the Adjust impression events: CPM threshold to Adjust event token.
 */
object ImpressionBridge {
    @JvmField
    val impressions: HashMap<Int, String> = HashMap()
}
