/*
 * Models one video parsed by Gson, with a string-keyed map of name texts and a category map whose
 * integer values flag membership. The name is resolved through LocalizedMaps, and every category
 * check goes through isInCategory.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.bridatro.maps.gpslocation.apps.utils.LocalizedMaps
import java.io.Serializable

@Keep
data class Video(
    val id: Int,
    @SerializedName("name")
    private val nameTexts: Map<String, String>,
    @SerializedName("video_url")
    val videoUrl: String = "",
    val category: Map<String, Int>
) : Serializable {

    /**
     * If the localized text is empty, the id is used instead, so id 7 gives "7".
     */
    val name: String
        get() = LocalizedMaps.getLocalizedText(nameTexts).ifEmpty { this.id.toString() }

    val nameMap: Map<String, String>
        get() = nameTexts

    fun isAll(): Boolean = isInCategory("all")

    fun isInteresting(): Boolean = isInCategory("interesting")

    fun isLessons(): Boolean = isInCategory("lessons")

    fun isProper(): Boolean = isInCategory("proper")

    fun isInCategory(categoryKey: String): Boolean {
        // Only a value exactly equal to 1 counts. A missing key compares null with 1, and any
        // other value such as 0 or 2 also gives false.
        return category[categoryKey] == 1
    }

    // The name texts are reported under their serialized key "name".
    override fun toString(): String =
        "Video(id=$id, name=$nameTexts, videoUrl=$videoUrl, category=$category)"
}
