/*
 * Holds a country's codes, nullable population and time zone; Gson reads the snake_case keys, and
 * kotlinx and Java serialization also apply.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Detail(
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("telephone_code")
    val telephoneCode: String,
    val population:String?,
    @SerializedName("time_zone")
    val timeZone: String
):java.io.Serializable
