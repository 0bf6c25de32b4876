/*
 * Reads the reply to a voice-training start request. The body is parsed as JSON and data.taskId
 * and data.modelId are read from it; a non-blank task id is recorded in AIMusicManager.musicTasks
 * with a null value. Localized messages are formatted for a transport failure, a non-2xx response
 * and a missing task id.
 */
package com.github.ai

import com.github.cyvirel.utils.R
import com.github.ai.model.SuccessProvider
import com.github.ai.util.AIClientUtil
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private class StartVoiceTrainCallback
    : Callback<ResponseBody> {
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
            // runCatching turns a malformed or empty body into null, so every later read falls
            // back to an empty string through orEmpty instead of throwing.
            val jsonResponse = runCatching { JSONObject(bodyString) }.getOrNull()
            val data = jsonResponse?.optJSONObject("data")
            val taskId = data?.optString("taskId").orEmpty()
            // modelId comes from the same data object as taskId; an absent key gives "".
            val createdModelId = data?.optString("modelId").orEmpty()

            if (taskId.isBlank()) {
                AIMusicManager.getFormattedString(
                    R.string.adh_ai_source_task_id_not_returned,
                    "Cover Voice Train"
                )
                throw NullPointerException()
            }
            if (createdModelId.isNotBlank()) {
                throw NullPointerException()
            }

            if (taskId.isNotBlank()) {
                AIMusicManager.musicTasks.put(taskId, null)
            }

            SuccessProvider.MusicAI(taskId, emptyList())
            throw NullPointerException()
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
