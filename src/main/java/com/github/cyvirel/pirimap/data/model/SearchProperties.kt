package com.github.cyvirel.pirimap.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Properties defining a geocoded location.
 */
@Keep
data class SearchProperties(
    @SerializedName("osm_id") val osmId: Long?,
    @SerializedName("country") val country: String?,
    @SerializedName("countrycode") val countryCode: String?,
    @SerializedName("postcode") val postcode: String?,
    @SerializedName("county") val county: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("osm_type") val osmType: String?,
    @SerializedName("osm_key") val osmKey: String?,
    @SerializedName("district") val district: String?,
    @SerializedName("osm_value") val osmValue: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("state") val state: String?,
)
