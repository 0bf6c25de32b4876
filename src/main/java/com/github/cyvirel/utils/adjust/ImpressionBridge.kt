package com.github.cyvirel.utils.adjust

/**
 * Shared map of pending [ImpressionMessage]s.
 */
object ImpressionBridge {
    @JvmField
    val impressions: HashMap<String, ImpressionMessage> = HashMap()
}
