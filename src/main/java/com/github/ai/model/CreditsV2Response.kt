/*
 * Converts a credits response broken down by feature into the flat Credits model.
 */
package com.github.ai.model

import androidx.annotation.Keep

@Keep
data class CreditsV2Response(
    val creditMode: String,
    val nextResetDate: String?,
    val features: Map<String, FeatureCredits>,
    val activeSelnodexSubscriptionIds: List<String>
) {
    fun toCredits(): Credits {
        // A feature absent from the map counts as zero credits.
        fun balance(feature: String): Int = features[feature]?.balance ?: 0

        // Music reads the "suno" entry; the full feature map is kept, and total stays at its
        // default 0.
        return Credits(
            chat = balance("chat"),
            image = balance("image"),
            video = balance("video"),
            music = balance("suno"),
            whatsapp = balance("whatsapp"),
            featureDetails = features,
            creditMode = creditMode,
            nextResetDate = nextResetDate
        )
    }

    companion object
}
