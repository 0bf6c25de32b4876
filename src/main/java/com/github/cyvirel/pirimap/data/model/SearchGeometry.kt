/*
 * Gson-mapped geometry of a search feature, holding a nullable coordinate list and a nullable
 * geometry type.
 */
package com.github.cyvirel.pirimap.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SearchGeometry(
    @SerializedName("coordinates") val coordinates: List<Double>?,
    @SerializedName("type") val type: String?
)
