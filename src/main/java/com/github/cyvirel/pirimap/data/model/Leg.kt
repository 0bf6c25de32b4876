/*
 * Gson model of one leg, holding its maneuvers, an optional shape string and a summary.
 */
package com.github.cyvirel.pirimap.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Leg(
    @SerializedName("maneuvers") val maneuvers: List<Maneuvers>,
    @SerializedName("shape") val shape: String?,
    @SerializedName("summary") val summary: Summary
)
