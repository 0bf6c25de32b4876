/*
 * Turns the reply to a task-creation request into one TaskEvent: Error for a transport failure, a
 * non-2xx response or a reply without a task id, and otherwise TaskCreated with the id.
 * AIMusicManager.generateMusic uses it and stores its per-task callback when TaskCreated arrives.
 */
package com.github.ai

import com.github.ai.model.TaskEvent
import com.github.ai.util.AIClientUtil
import com.github.cyvirel.utils.R
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class EnqueueTaskCreationCallback(private val callback: (TaskEvent) -> Unit)
    : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        callback(TaskEvent.Error(AIClientUtil.getString(R.string.adh_ai_error_with_message, t.localizedMessage ?: "")))
    }

    /**
     * A task id is read from data.taskId or a top-level taskId; without one the task counts as not
     * created.
     */
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val raw = response.raw()
        if (!raw.isSuccessful) {
            callback(TaskEvent.Error(AIClientUtil.getString(R.string.adh_ai_error_code_with_response, raw.code, raw.message)))
            return
        }
        // A null body reads as "" and bad JSON is caught, so both leave json null and end in the
        // missing-task-id Error instead of throwing.
        val json = runCatching { JSONObject(response.body()?.let { AIClientUtil.readBody(it) }.orEmpty()) }.getOrNull()
        val taskId = json?.optJSONObject("data")?.optString("taskId")?.takeIf { it.isNotBlank() }
            ?: json?.optString("taskId")?.takeIf { it.isNotBlank() }
        if (taskId == null) {
            // The message always names generateMusic as the operation.
            callback(TaskEvent.Error(AIClientUtil.getString(R.string.adh_ai_source_task_id_not_returned, "generateMusic")))
        } else {
            callback(TaskEvent.TaskCreated(taskId))
        }
    }
}
