/*
 * Describes a selectable voice model; Gson maps the JSON keys model_name, displayName and image
 * onto these fields.
 */
package com.github.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CoverVoiceModel(
    @SerializedName("model_name")
    val modelName: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("image")
    val image: String?,
    val type: String,
)
