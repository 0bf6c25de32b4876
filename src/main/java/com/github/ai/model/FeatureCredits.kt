/*
 * Holds one feature's credit breakdown as returned by the API.
 */
package com.github.ai.model

import androidx.annotation.Keep

@Keep
data class FeatureCredits(
    val renewable: Int = 0,
    val purchased: Int = 0,
    val bonus: Int = 0,
    val total: Int = 0,
    val remaining: Int? = null
) {
    /**
     * Uses remaining when present, otherwise falls back to total.
     */
    val balance: Int
        get() = remaining ?: total
}
