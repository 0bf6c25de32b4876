/*
 * Gson-deserialised Valhalla trip response; status, units and language may be absent, so they are
 * nullable.
 */
package com.github.cyvirel.pirimap.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Trip(
    @SerializedName("locations") val locations: List<Location>,
    @SerializedName("legs") val legs: List<Leg>,
    @SerializedName("summary") val summary: Summary,
    @SerializedName("status_message") val statusMessage: String?,
    @SerializedName("status") val status: Int?,
    @SerializedName("units") val units: String?,
    @SerializedName("language") val language: String?,
)
