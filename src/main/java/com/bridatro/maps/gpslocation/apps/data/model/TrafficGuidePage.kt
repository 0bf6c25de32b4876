/*
 * Models one traffic guide page parsed by Gson, keeping names and content as string-keyed text
 * maps that LocalizedMaps turns into a single string each time they are read. The image resource,
 * page number and total page count can be changed after construction and default to zero when not
 * passed.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.bridatro.maps.gpslocation.apps.utils.LocalizedMaps
import java.io.Serializable

@Keep
data class TrafficGuidePage(
    val id: Int,
    @SerializedName("category_no")
    val categoryNo: Int,
    @SerializedName("name")
    private val nameTexts: Map<String, String>,
    val content: Map<String, String>,
    @SerializedName("image_url")
    val imageUrl: String = "",
    var imageRes: Int = 0,
    var pageNumber: Int = 0,
    var totalPages: Int = 0
) : Serializable {

    /**
     * This value is not cached: each read calls getLocalizedText on the map again.
     */
    val name: String
        get() = LocalizedMaps.getLocalizedText(nameTexts)

    val originalContent: String
        get() = LocalizedMaps.getLocalizedText(content)

    val nameMap: Map<String, String>
        get() = nameTexts

    // The name texts are reported under their serialized key "name".
    override fun toString(): String =
        "TrafficGuidePage(id=$id, categoryNo=$categoryNo, name=$nameTexts, content=$content, " +
            "imageUrl=$imageUrl, imageRes=$imageRes, pageNumber=$pageNumber, totalPages=$totalPages)"
}
