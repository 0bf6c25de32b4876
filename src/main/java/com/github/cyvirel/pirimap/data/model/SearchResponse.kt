package com.github.cyvirel.pirimap.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Geocoding search response.
 */
@Keep
data class SearchResponse(
    @SerializedName("features") val features: List<SearchFeature>?,
)
