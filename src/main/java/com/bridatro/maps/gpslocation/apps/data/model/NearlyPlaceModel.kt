/*
 * Holds one nearby place as Gson parses it, with every field nullable; the JSON key osm_value
 * fills osmValue.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NearlyPlaceModel(
    val name: String?,
    val lat: Double?,
    val lon: Double?,
    @SerializedName("osm_value")
    val osmValue: String?,
    val address: String?
)
