/*
 * Holds the help content for one country and city pair, found through countryId and cityId, with
 * content kept as a string-to-string map.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable so a detail can be passed as an Intent or Bundle extra.
 */
@Keep
data class TrafficFineHelpDetailModel(
    val id: Int,
    @SerializedName("country_id")
    val countryId:Int,
    @SerializedName("city_id")
    val cityId:Int,
    val desc:String,
    val content: Map<String, String>,
    @SerializedName("content_language_code")
    val contentLanguageCode: String
) : Serializable {
}
