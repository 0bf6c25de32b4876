/*
 * Gson model of a located point, holding its type, latitude and longitude, a nullable side of
 * street and an integer original index.
 */
package com.github.cyvirel.pirimap.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Location(
    @SerializedName("type") val type: String,
    @SerializedName("lat") val lat: Double,
    @SerializedName("lon") val lon: Double,
    @SerializedName("side_of_street") val sideOfStreet: String?,
    @SerializedName("original_index") val originalIndex: Int
)
