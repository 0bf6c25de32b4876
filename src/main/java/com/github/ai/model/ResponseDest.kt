/*
 * Gson-parsed destination item; id defaults to empty, and thumbnail_video maps to thumbnailVideo.
 */
package com.github.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseDest(
    var id: String = "",
    var url: String,
    var thumbnail: String,
    @SerializedName("thumbnail_video") var thumbnailVideo: String
)
