package com.github.cyvirel.utils.adjust

/**
 * Enumeration of supported revenue sources.
 */
enum class RevenueSourceType(private val sourceName: String, private val adjustKey: String) {
    ADMOB("admob", "admob_sdk"),
    ADMOST("admost", "admost_sdk"),
    APPLOVIN("applovin", "applovin_max_sdk");

    /**
     * Returns the second constructor value, for example "admob_sdk" for ADMOB.
     */
    fun getAdjustKey(): String = adjustKey

    /** The ad revenue source name Adjust expects, the same as getAdjustKey(). */
    val source: String get() = adjustKey
}
