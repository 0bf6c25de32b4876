/*
 * Reads the reply to a cover-audio upload request and takes out the URL to upload to. A transport
 * failure, a non-2xx response and a missing URL each format a localized error message.
 */
package com.github.ai

import com.github.cyvirel.utils.R
import com.github.ai.util.AIClientUtil
import kotlin.NoWhenBranchMatchedException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private class UploadCoverAudioAndGenerateCallback() : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        AIMusicManager.getFormattedString(R.string.adh_ai_error_with_message, t.localizedMessage ?: "")
        throw NullPointerException()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val raw = response.raw()
        if (raw.isSuccessful) {
            val bodyString = response.body()
                ?.let { AIClientUtil.readBody(it) }
                .orEmpty()

            // The URL inside "data" takes precedence over the top-level one
            val uploadUrl = bodyString.takeIf { it.isNotBlank() }?.let { body ->
                runCatching {
                    // A blank body skips parsing, and runCatching turns malformed JSON into null,
                    // so both end as an empty uploadUrl.
                    val jsonResponse = JSONObject(body)
                    val data = jsonResponse.optJSONObject("data")
                    // Within each level, uploadUrl is tried before url, and a blank value moves on
                    // to the next key. For example, {"data":{"url":"u1"},"uploadUrl":"u2"} gives
                    // u1, and {"data":{},"url":"u3"} gives u3.
                    data?.optString("uploadUrl")?.takeIf { it.isNotBlank() }
                        ?: data?.optString("url")?.takeIf { it.isNotBlank() }
                        ?: jsonResponse.optString("uploadUrl").takeIf { it.isNotBlank() }
                        ?: jsonResponse.optString("url").takeIf { it.isNotBlank() }
                }.getOrNull()
            }.orEmpty()

            if (uploadUrl.isBlank()) {
                AIMusicManager.getFormattedString(R.string.adh_ai_upload_url_not_returned)
                throw NullPointerException()
            }

            throw NoWhenBranchMatchedException()
        } else {
            AIMusicManager.getFormattedString(
                R.string.adh_ai_error_code_with_response,
                raw.code,
                raw.message
            )
            throw NullPointerException()
        }
    }
}
