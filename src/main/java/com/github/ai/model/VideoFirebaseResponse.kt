/*
 * Gson reply whose app, result and message stay null when missing from JSON; Serializable allows
 * Java serialization.
 */
package com.github.ai.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class VideoFirebaseResponse(
    @SerializedName("app") val app: String? = null,
    @SerializedName("result") val result: String? = null,
    @SerializedName("message") val message: String? = null,
) : Serializable
