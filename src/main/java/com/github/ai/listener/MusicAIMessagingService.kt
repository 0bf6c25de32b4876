/*
 * Takes FCM data pushes about music generation tasks and turns loosely shaped fields into one
 * update for AIMusicManager. A task id is sought in flat keys and then in the JSON inside
 * "result", and a status is found the same way. Clips or lyrics are then parsed from "clips",
 * "data" or "result", and the three are packed into a MusicAIFcmPayload. Dispatch works on
 * AIMusicManager.taskCallbacks, a map keyed by task id: a completed or failed update removes the
 * entry, and every callback and completion notice is posted through AIClientUtil.runOnMainThread.
 */
package com.github.ai.listener

import android.util.Log

import androidx.annotation.Keep

import com.github.ai.AIMusicManager
import com.github.ai.model.MusicAIMessage
import com.github.ai.model.MusicTaskState
import com.github.ai.util.AIClientUtil
import com.github.ai.util.MusicAIFcmPayload
import com.github.ai.util.MusicAIPayloadParser
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.json.JSONArray
import org.json.JSONObject

@Keep
class MusicAIMessagingService : FirebaseMessagingService() {
    companion object {
        /**
         * Tag for this service's own log lines; the dispatch lines log under "AIMusicManager"
         * instead.
         */
        private const val TAG = "ADH_MusicAIMessagingService"
    }

    /**
     * Runs the steps in order (task id, status, clips, payload, dispatch), so a push with no
     * usable task id still gets parsed before it is dropped.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data
        // A push with an empty data map is ignored: no callback runs and no completion notice goes
        // out.
        if (data.isNotEmpty()) {
            // The 'result' field may carry the JSON payload
            val resultRaw = data["result"]

            // Try to find taskId from multiple possible fields
            val taskId = data["taskId"]
                ?: data["task_id"]
                ?: data["task"]
                ?: try {
                    // Look deep into the 'result' JSON string for the taskId
                    resultRaw?.trim()?.let { resTrimmed ->
                        val rootObj = JSONObject(resTrimmed)
                        val dataObj = rootObj.optJSONObject("data")
                        // A root "task" object wins over data.task; both stay null when absent.
                        val taskObj = rootObj.optJSONObject("task") ?: dataObj?.optJSONObject("task")

                        // The first non-blank value wins, in this order: root taskId, root
                        // task_id, data.taskId, data.task_id, task.id, task.taskId, task.task_id.
                        // For example, {"data":{"task":{"id":"t1"}}} yields "t1". If "result" is
                        // not a JSON object, the parse throws and the catch gives null.
                        rootObj.optString("taskId").takeIf { it.isNotBlank() }
                            ?: rootObj.optString("task_id").takeIf { it.isNotBlank() }
                            ?: dataObj?.optString("taskId")?.takeIf { it.isNotBlank() }
                            ?: dataObj?.optString("task_id")?.takeIf { it.isNotBlank() }
                            ?: taskObj?.optString("id")?.takeIf { it.isNotBlank() }
                            ?: taskObj?.optString("taskId")?.takeIf { it.isNotBlank() }
                            ?: taskObj?.optString("task_id")?.takeIf { it.isNotBlank() }
                    }
                } catch (_: Exception) { null }
                ?: data["result"]?.let { raw ->
                    // Fallback: if no JSON structure was found, treat it as a raw taskId string.
                    // JSON payloads are not treated as a taskId.
                    val trimmed = raw.trim()
                    // A non-JSON result such as " abc123 " becomes "abc123". Text that starts with
                    // "{" or "[" gives null, so valid JSON without an id leaves the task id null.
                    if (trimmed.startsWith("{") || trimmed.startsWith("[")) null else trimmed
                }

            // Status can be in root or inside result.("data" or "task")
            val rawStatus = data["status"]
                ?: data["taskStatus"]
                ?: try {
                    // Parses "result" again on its own, so a failed parse here only loses the
                    // status, not the task id.
                    resultRaw?.trim()?.let { resTrimmed ->
                        val rootObj = JSONObject(resTrimmed)
                        val taskObj = rootObj.optJSONObject("task")
                        val dataObj = rootObj.optJSONObject("data")
                        // callbackType is used only when neither task.status nor data.status is
                        // set. It is normalized before use, unlike the other status values here.
                        val callbackType = dataObj?.optString("callbackType").orEmpty().ifBlank { null }

                        // optString gives "" for a missing key, so any parseable result without a
                        // status yields "" here. The "processing" default applies only when
                        // "result" is absent or is not a JSON object.
                        taskObj?.optString("status")?.takeIf { it.isNotBlank() }
                            ?: dataObj?.optString("status")?.takeIf { it.isNotBlank() }
                            ?: callbackType?.let { MusicAIPayloadParser.normalizeStatus(it) }
                            ?: rootObj.optString("status")
                    }
                } catch (_: Exception) { null }
                ?: "processing" // default to processing

            // The clip source is chosen by key, not by content: "clips" first, then "data", then
            // the whole result text.
            val rawClips = data["clips"]
                ?: data["data"]
                ?: resultRaw // pass the whole result JSON down for parsing

            // The branch depends on the first non-space character: "[" means a bare clip array,
            // "{" means a wrapper object, and anything else means flat fields.
            val clips: List<MusicAIMessage> = when {
                rawClips != null && rawClips.trim().startsWith("[") -> {
                    // It's a direct JSON array
                    try {
                        // Entries that are not objects, or whose audio_url is blank, are skipped.
                        // id falls back to audioUrl, and a duration of 0 or a missing one becomes
                        // null. A parse error drops the whole list.
                        val arr = JSONArray(rawClips.trim())
                        buildList {
                            for (i in 0 until arr.length()) {
                                val obj = arr.optJSONObject(i) ?: continue
                                val audioUrl = obj.optString("audio_url").takeIf { it.isNotBlank() } ?: continue
                                add(
                                    MusicAIMessage.Clip(
                                        duration = obj.optInt("duration").takeIf { it != 0 },
                                        id = obj.optString("id").takeIf { it.isNotBlank() } ?: audioUrl,
                                        audioUrl = audioUrl,
                                        imageUrl = obj.optString("image_url").takeIf { it.isNotBlank() },
                                        prompt = obj.optString("prompt").takeIf { it.isNotBlank() },
                                        title = obj.optString("title").takeIf { it.isNotBlank() },
                                        tags = obj.optString("tags").takeIf { it.isNotBlank() }
                                    )
                                )
                            }
                        }
                    } catch (_: Exception) { emptyList() }
                }
                rawClips != null && rawClips.trim().startsWith("{") -> {
                    // It's a JSON object wrapper. Search for nested data array.
                    try {
                        val obj = JSONObject(rawClips.trim())
                        val dataObj = obj.optJSONObject("data")
                        // As above, a root "task" is preferred over data.task.
                        val taskObj = obj.optJSONObject("task") ?: dataObj?.optJSONObject("task")

                        // Look for "data": [...] inside task, data, or root
                        val dataArray = if (taskObj != null) {
                            // When a task object exists, only its own "data" array is read, even
                            // if data.data or a root "data" array is also present.
                            taskObj.optJSONArray("data")
                        } else {
                            dataObj?.optJSONArray("data")
                                ?: obj.optJSONArray("data")
                        }

                        // Lyrics text order: data.prompt, then root prompt, then root lyrics. It
                        // is passed to parseLyrics and also used alone when no array exists.
                        val lyricsPrompt = dataObj?.optString("prompt")?.takeIf { it.isNotBlank() }
                            ?: obj.optString("prompt").takeIf { it.isNotBlank() }
                            ?: obj.optString("lyrics").takeIf { it.isNotBlank() }

                        if (dataArray != null) {
                            // Try parsing the array as lyrics
                            val lyricsList = MusicAIPayloadParser.parseLyrics(dataArray, lyricsPrompt)
                            // Lyrics are tried first. The same array is read as clips only when
                            // parseLyrics returns nothing.
                            if (lyricsList.isNotEmpty()) {
                                lyricsList
                            } else {
                                // Fallback: parse the 'data' array as a list of clips
                                buildList {
                                    for (i in 0 until dataArray.length()) {
                                        val item = dataArray.optJSONObject(i) ?: continue
                                        val audioUrl = item.optString("audio_url").takeIf { it.isNotBlank() } ?: continue
                                        add(
                                            MusicAIMessage.Clip(
                                                duration = item.optInt("duration").takeIf { it != 0 },
                                                id = item.optString("id").takeIf { it.isNotBlank() } ?: audioUrl,
                                                audioUrl = audioUrl,
                                                imageUrl = item.optString("image_url").takeIf { it.isNotBlank() },
                                                prompt = item.optString("prompt").takeIf { it.isNotBlank() },
                                                title = item.optString("title").takeIf { it.isNotBlank() },
                                                tags = item.optString("tags").takeIf { it.isNotBlank() }
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            // Fallback for non-array lyrics
                            lyricsPrompt?.let { listOf(MusicAIMessage.Lyrics(it)) } ?: emptyList()
                        }
                    } catch (_: Exception) { emptyList() }
                }
                else -> {
                    // Plain text or no clip payload: use lyrics or a single clip from the data fields.
                    val promptStr = data["prompt"] ?: data["lyrics"] ?: resultRaw
                    // Lyrics are chosen only when there is prompt text and neither audio_url nor
                    // audioUrl is set. promptStr can be the plain-text result itself. With prompt
                    // "la la" and audio_url "u", the else path builds one clip whose prompt is "la
                    // la".
                    if (!promptStr.isNullOrBlank() && data["audio_url"].isNullOrBlank() && data["audioUrl"].isNullOrBlank()) {
                        listOf(MusicAIMessage.Lyrics(promptStr))
                    } else {
                        // Single clip fallback
                        val audioUrl = data["audio_url"] ?: data["audioUrl"]
                        // With no audio URL in either key, the update carries no messages.
                        if (audioUrl.isNullOrBlank()) emptyList()
                        else listOf(MusicAIMessage.Clip(
                            duration = data["duration"]?.toIntOrNull(),
                            id = data["id"] ?: audioUrl,
                            audioUrl = audioUrl,
                            imageUrl = data["image_url"] ?: data["imageUrl"],
                            prompt = data["prompt"],
                            title = data["title"],
                            tags = data["tags"]
                        ))
                    }
                }
            }

            // The task id is trimmed and a null id becomes an empty string. The status passes
            // through MusicAIPayloadParser.normalizeStatus here and through
            // AIClientUtil.normalizeStatus below.
            val payload = MusicAIFcmPayload(
                taskId = taskId?.trim().orEmpty(),
                status = MusicAIPayloadParser.normalizeStatus(rawStatus),
                messages = clips
            )

            // If no taskId found, we can't dispatch to a specific listener safely.
            if (payload.taskId.isBlank()) {
                // Without a task id there is no map key to look up, so the update stops here. That
                // includes the completion notice.
                Log.d(TAG, "FCM Music AI update ignored: taskId not found", null)
                return
            }

            Log.d(TAG, "FCM Music AI update: taskId=${payload.taskId} status=${payload.status} messagesSize=${payload.messages.size}", null)

            // Dispatch the update to the callback registered for this task
            val normalizedStatus = AIClientUtil.normalizeStatus(payload.status)
            val messagesSize = payload.messages.size
            Log.d("AIMusicManager", "onMusicStatusFcm: taskId=${payload.taskId}, status=$normalizedStatus, messages=$messagesSize", null)
            
            // The callback is read before any removal, so a completed or failed update still
            // reaches the listener it removes.
            val taskCallbacks = AIMusicManager.taskCallbacks
            val callback = taskCallbacks[payload.taskId]
            // The completion notice goes out whether or not a callback is registered, and it is
            // queued before the task's own callback.
            if (normalizedStatus == "completed") {
                AIClientUtil.runOnMainThread {
                    AIMusicManager.notifyMusicCompleted(payload.messages)
                }
            }
            if (callback == null) {
                // A repeated push for a task that already finished lands here, because its entry
                // was removed. A repeated "completed" push still triggers the completion notice
                // above.
                Log.w("AIMusicManager", "onMusicStatusFcm: no callback found for taskId=${payload.taskId}, status=$normalizedStatus, messages=${payload.messages.size}", null)
            } else {
                // Only "completed" and "failed" end a task. Any other status keeps the map entry,
                // so later pushes still reach the callback.
                when (normalizedStatus) {
                    "completed" -> {
                        AIClientUtil.runOnMainThread {
                            callback(MusicTaskState.Completed(payload.taskId, payload.messages))
                        }
                        // The entry is removed on this thread right after posting, so it may be
                        // gone before the posted callback runs.
                        if (payload.taskId.isNotBlank()) {
                            taskCallbacks.remove(payload.taskId)
                        }
                    }
                    "failed" -> {
                        AIClientUtil.runOnMainThread {
                            callback(MusicTaskState.Failed(payload.taskId))
                        }
                        if (payload.taskId.isNotBlank()) {
                            taskCallbacks.remove(payload.taskId)
                        }
                    }
                    else -> {
                        AIClientUtil.runOnMainThread {
                            // Processing carries no task id or messages, so clips in an unfinished
                            // update are not passed on to the callback.
                            callback(MusicTaskState.Processing)
                        }
                    }
                }
            }
        }
    }

    /**
     * The new token is only logged, without its value. Nothing else in this service uses it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "FCM Music AI token received", null)
    }
}
