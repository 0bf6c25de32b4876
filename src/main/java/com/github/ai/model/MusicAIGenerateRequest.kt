/*
 * Request body for music generation, serialized by Gson. It has a prompt, style, title, mode flags
 * and a model, which are all required, and optional tuning fields that default to null.
 */
package com.github.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MusicAIGenerateRequest(
    val prompt: String,
    val style: String,
    val title: String,
    val customMode: Boolean,
    val instrumental: Boolean,
    val model: Model,
    val negativeTags: String? = null,
    val vocalGender: VocalGender? = null,
    val styleWeight: Double? = null,
    val weirdnessConstraint: Double? = null,
    val audioWeight: Double? = null,
    val firebaseToken: String? = null,
) {
    /**
     * Each constant's wire name matches its Kotlin name, so Gson writes V4_5PLUS as the string
     * V4_5PLUS.
     */
    @Keep
    enum class Model {
        @SerializedName("V3_5") V3_5,
        @SerializedName("V4") V4,
        @SerializedName("V4_5") V4_5,
        @SerializedName("V4_5PLUS") V4_5PLUS,
        @SerializedName("V4_5ALL") V4_5ALL,
        @SerializedName("V5") V5,
        @SerializedName("V5_5") V5_5,
    }

    /**
     * Gson writes M and F as the lowercase strings m and f.
     */
    @Keep
    enum class VocalGender {
        @SerializedName("m") M,
        @SerializedName("f") F,
    }

}
