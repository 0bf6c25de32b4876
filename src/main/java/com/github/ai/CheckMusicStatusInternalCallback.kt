/*
 * Turns the reply to a status request for one music task into a single AIEvent for the caller. A
 * transport failure, a non-2xx code, a null body or unparseable JSON each become Error with a
 * localized message. A 2xx JSON reply becomes Success carrying a SuccessProvider.MusicAI made of
 * the task id and the clips found in it. AIMusicManager.checkMusicStatus creates one instance per
 * request, and the task id it holds is used only for logging and for the result.
 */
package com.github.ai

import android.util.Log
import com.github.cyvirel.utils.R
import com.github.ai.model.AIEvent
import com.github.ai.model.MusicAIMessage
import com.github.ai.model.SuccessProvider
import com.github.ai.util.AIClientUtil
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CheckMusicStatusInternalCallback(
    private val taskId: String,
    private val callback: (AIEvent) -> Unit
) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.e("AIMusicManager", "checkMusicStatusInternal onFailure: taskId=$taskId, error=${t.localizedMessage}", null)
        callback(AIEvent.Error(AIMusicManager.getFormattedString(
            R.string.adh_ai_suno_status_error_with_message,
            t.localizedMessage ?: ""
        )))
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val raw = response.raw()
        Log.d("AIMusicManager", "checkMusicStatusInternal onResponse: taskId=$taskId, code=${raw.code}, isSuccessful=${raw.isSuccessful}", null)
        // Only 2xx responses are parsed; any other response sends its HTTP code and message into
        // the Error in the else branch.
        if (raw.isSuccessful) {
            val body = response.body()

            if (body == null) {
                callback(AIEvent.Error(AIMusicManager.getFormattedString(R.string.adh_ai_suno_status_response_body_empty)))
                return
            }

            val bodyString = AIClientUtil.readBody(body)
            val jsonResponse = try {
                JSONObject(bodyString)
            } catch (e: JSONException) {
                Log.e("AIMusicManager", "checkMusicStatusInternal parse error: taskId=$taskId, error=${e.localizedMessage}", null)
                callback(AIEvent.Error(AIMusicManager.getFormattedString(
                    R.string.adh_ai_suno_status_error_with_message,
                    e.localizedMessage ?: ""
                )))
                return
            }

            // Tracks are read from data.task.data. If any level is missing, tracksArray is null
            // and the loop is skipped, so Success goes out with an empty clip list, the same
            // result a task that is still running gives.
            val dataJson = jsonResponse.optJSONObject("data")
            val taskJson = dataJson?.optJSONObject("task")
            val tracksArray = taskJson?.optJSONArray("data")

            val clips = mutableListOf<MusicAIMessage.Clip>()
            if (tracksArray != null) {
                for (i in 0 until tracksArray.length()) {
                    // Entries that are not objects are skipped. An entry also needs a non-blank id
                    // and a non-blank audio_url, or it is dropped on its own without failing the
                    // whole response.
                    val trackJson = tracksArray.optJSONObject(i) ?: continue
                    val id = trackJson.optString("id")
                    val audioUrl = trackJson.optString("audio_url")
                    if (id.isNotBlank() && audioUrl.isNotBlank()) {
                        // optString returns "" for a missing key, so each blank optional text
                        // becomes null. optInt returns 0 when duration is absent or not numeric,
                        // so that becomes null too: "duration": 0 and no duration at all end up
                        // the same.
                        clips.add(
                            MusicAIMessage.Clip(
                                id,
                                audioUrl,
                                trackJson.optString("image_url").takeIf { data -> data.isNotBlank() },
                                trackJson.optString("prompt").takeIf { data -> data.isNotBlank() },
                                trackJson.optString("title").takeIf { data -> data.isNotBlank() },
                                trackJson.optString("tags").takeIf { data -> data.isNotBlank() },
                                trackJson.optInt("duration").takeIf { data -> data != 0 }
                            )
                        )
                    }
                }
            }

            callback(AIEvent.Success(SuccessProvider.MusicAI(taskId, clips)))
        } else {
            Log.e("AIMusicManager", "checkMusicStatusInternal error: ${raw.code} ${raw.message}", null)
            callback(AIEvent.Error(AIMusicManager.getFormattedString(
                R.string.adh_ai_suno_status_error_with_response,
                raw.code,
                raw.message
            )))
        }
    }
}
