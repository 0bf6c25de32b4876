/*
 * Handles the reply to AIVideoManager.generateVideo. A 2xx reply whose body holds a data object
 * with a non-blank triggerId registers the task and emits Loading. A transport failure, a non-2xx
 * code, a blank body, missing data or a blank triggerId each emit one Error with a localized
 * message. Registering puts videoResultHandler(callback) into AIVideoManager.videoTasks and a
 * VideoAI snapshot into videoInfos, both under the triggerId, so later updates from the messaging
 * service can reach the caller.
 */
package com.github.ai

import android.util.Log
import com.github.cyvirel.utils.R
import com.github.ai.model.AIEvent
import com.github.ai.model.SuccessProvider
import com.github.ai.util.AIClientUtil
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class GenerationVideoCallback(private val callback: (AIEvent) -> Unit)
    : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.e("AIVideoManager", "generateVideo onFailure: ${t.localizedMessage}", null)
        callback(AIEvent.Error(AIVideoManager.getFormattedString(R.string.adh_ai_error_with_message, t.localizedMessage ?: "")))
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val raw = response.raw()
        Log.d("AIVideoManager", "generateVideo onResponse: code=${raw.code}, isSuccessful=${raw.isSuccessful}", null)
        if (raw.isSuccessful) {
            val bodyString = response.body()
                ?.let { AIClientUtil.readBody(it) }
                .orEmpty()

            if (bodyString.isBlank()) {
                Log.e("AIVideoManager", "generateVideo: empty response body", null)
                callback(AIEvent.Error(AIVideoManager.getFormattedString(R.string.adh_ai_video_response_body_empty)))
                return
            }

            // runCatching turns malformed JSON into null, so it gets the same invalid-response
            // Error as a reply without a data object.
            val data = runCatching { JSONObject(bodyString).optJSONObject("data") }
                .getOrNull()
            if (data == null) {
                Log.e("AIVideoManager", "generateVideo: invalid response data", null)
                callback(AIEvent.Error(AIVideoManager.getFormattedString(R.string.adh_ai_invalid_video_generation_response)))
                return
            }

            val triggerId = data.optString("triggerId")
            if (triggerId.isBlank()) {
                Log.e("AIVideoManager", "generateVideo: triggerId is blank", null)
                callback(AIEvent.Error(AIVideoManager.getFormattedString(R.string.adh_ai_trigger_id_not_returned)))
                return
            }

            Log.d("AIVideoManager", "generateVideo success: triggerId=$triggerId", null)

            // The snapshot takes name, creditCost (0 when absent) and status from data. The last
            // three fields stay null here.
            val model = SuccessProvider.VideoAI(
                triggerId,
                data.optString("name"),
                data.optInt("creditCost"),
                data.optString("status"),
                null,
                null,
                null
            )

            if (triggerId.isBlank()) {
                Log.w("AIVideoManager", "registerVideoTaskEvent: triggerId is blank", null)
            } else {
                Log.d("AIVideoManager", "registerVideoTaskEvent: triggerId=$triggerId", null)
                AIVideoManager.videoTasks.put(triggerId, AIVideoManager.videoResultHandler(callback))
            }
            AIVideoManager.videoInfos[triggerId] = model

            // Loading is sent only after both maps hold the task, so the caller sees it once the
            // task can receive updates.
            callback(AIEvent.Loading)
        } else {
            Log.e("AIVideoManager", "generateVideo error: ${raw.code} ${raw.message}", null)
            callback(AIEvent.Error(AIVideoManager.getFormattedString(
                R.string.adh_ai_error_code_with_response,
                raw.code,
                raw.message
            )))
        }
    }
}
