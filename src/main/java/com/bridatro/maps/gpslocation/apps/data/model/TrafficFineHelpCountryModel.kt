package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.bridatro.maps.gpslocation.apps.utils.LocalizedMaps
import kotlinx.serialization.Serializable

/**
 * SerializedName is Gson-only; kotlinx.serialization ignores it, so there the key stays
 * countryCode.
 */
@Serializable
@Keep
data class TrafficFineHelpCountryModel(
    val id: Int,
    // The JVM getter is renamed so that getName() can return the localized text
    @get:JvmName("getNameMap")
    val name: Map<String, String>,
    @SerializedName("country_code")
    val countryCode: String,
    val isActive: Boolean
) : java.io.Serializable
{
    // Returns the text LocalizedMaps picks from name.
    fun getName(): String = LocalizedMaps.getLocalizedText(name)
}
