package com.github.ai.model

import androidx.annotation.Keep

/**
 * Only chat and image are required; other balances default to zero.
 */
@Keep
data class Credits(
    val chat: Int,
    val image: Int,
    val video: Int = 0,
    val music: Int = 0,
    val whatsapp: Int = 0,
    val featureDetails: Map<String, FeatureCredits> = emptyMap(),
    val creditMode: String = "",
    val nextResetDate: String? = null,
    /** The flat count of a response without per-feature credits (0 for feature-based ones). */
    val total: Int = 0,
)
