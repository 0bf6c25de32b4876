/*
 * Reads the reply to a voice-clone start request. On a 2xx reply the task id is taken from
 * data.taskId and, when it is not blank, recorded in AIMusicManager.musicTasks with a null value.
 * Messages for a transport failure, a non-2xx code and a missing task id are formatted from
 * localized strings.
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

private class StartVoiceCloneCallback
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
            // A null body, a missing data object or a missing taskId all give an empty string
            // through orEmpty.
            val taskId = bodyString
                ?.let { JSONObject(it).optJSONObject("data")?.optString("taskId") }
                .orEmpty()
            if (taskId.isBlank()) {
                AIMusicManager.getFormattedString(
                    R.string.adh_ai_source_task_id_not_returned,
                    "Cover Voice Clone"
                )
                throw NullPointerException()
            }

            // The task id is stored with a null value, the same entry shape that
            // StartVoiceTrainCallback writes.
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
