/*
 * Models a country whose name, location, languages, capital and currency arrive as maps keyed by
 * language code. Each accessor looks up the current language tag and shows "N/A" when that key is
 * absent, with no English fallback.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.bridatro.maps.gpslocation.apps.utils.Constants
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ExploreNationsModel(
    val id: Int,
    val name: Map<String, String>,
    val detail: Detail,
    val location: Map<String, String>,
    @SerializedName("official_languages")
    val officialLanguages: Map<String, String>,
    val capital: Map<String, String>,
    val currency: Map<String, String>,
    @SerializedName("image_url")
    val imageUrl: String,
) : java.io.Serializable {

    /**
     * Takes the languageCode entry from each map, skipping null maps and missing keys, so a single
     * map yields zero or one item.
     */
    private fun getValues(languageCode: String, values: List<Map<String, String>?>): List<String> {
        return values.mapNotNull { it?.get(languageCode) }
    }

    // These functions share JVM names with the map getters but differ in return type
    fun getName(): String = getValues(Constants.getLanguageTag(), listOf(name)).firstOrNull() ?: "N/A"
    /**
     * Example: tag "fr" missing from officialLanguages gives "N/A".
     */
    val languageName: String get() = getValues(Constants.getLanguageTag(), listOf(officialLanguages)).firstOrNull() ?: "N/A"
    val locationName: String get() = getValues(Constants.getLanguageTag(), listOf(location)).firstOrNull() ?: "N/A"
    fun getCapital(): String = getValues(Constants.getLanguageTag(), listOf(capital)).firstOrNull() ?: "N/A"
    fun getCurrency(): String = getValues(Constants.getLanguageTag(), listOf(currency)).firstOrNull() ?: "N/A"
}
