/*
 * Gson maps JSON objects of place attributes onto this class, with @SerializedName binding keys
 * such as "osm_id" and "housenumber" to camel-case properties.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Properties(
    val name: String?,
    val state: String,
    val country: String,
    @SerializedName("countrycode")
    val countryCode: String,
    @SerializedName("osm_key")
    val osmKey: String,
    @SerializedName("osm_value")
    val osmValue: String,
    @SerializedName("osm_type")
    val osmType: String,
    @SerializedName("osm_id")
    val osmId: Long,
    val street: String? = null,
    @SerializedName("housenumber")
    val houseNumber: String? = null,
    val postcode: String? = null,
    val extent: List<Double>? = null
)
