/*
 * Carries one city entry, tied to its country through countryId, read from JSON by Gson.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets instances travel inside Intent or Bundle extras.
 */
@Keep
data class TrafficFineHelpCityModel(
    val id: Int,
    @SerializedName("country_id")
    val countryId: Int,
    @SerializedName("city_name")
    val cityName: String,
    @SerializedName("isActive")
    val isActive: Boolean
) : Serializable {
}
