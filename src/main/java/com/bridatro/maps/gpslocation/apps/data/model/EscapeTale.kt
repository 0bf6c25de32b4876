/*
 * Models a user story whose text is stored per language code; title and getLocalizedStory build
 * display strings from it, and isFavorite stays mutable after parsing.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.bridatro.maps.gpslocation.apps.utils.Constants
import java.io.Serializable

@Keep
data class EscapeTale(
    val id: Int,
    @SerializedName("device_id")
    val deviceId: String,
    val name: String,
    val place: String,
    val date: String,
    @SerializedName("like")
    val likeCount: Int,
    val story: Map<String, String> = emptyMap(),
    var isFavorite: Boolean = false
) : Serializable {

    /**
     * Example: name "A" and place "B" give "A | B".
     */
    val title: String
        get() = "$name | $place"

    // Returns the story in the current language, falling back to English
    fun getLocalizedStory(): String {
        // Yields an empty string when neither the current tag nor "en" has an entry.
        return story[Constants.getLanguageTag()] ?: story["en"] ?: ""
    }
}
