/*
 * Handles incoming push messages that report progress on video tasks and routes each one to the
 * callback registered under the same trigger id. Messages that pass the key checks are flattened:
 * outer data plus the top-level keys of an optional JSON "result" string. Each field is then
 * looked up through a chain of alternative keys, falling back to the JSON nested in the result.
 * The status is reduced to completed, failed or an in-progress value, and the matching callback in
 * AIVideoManager.videoTasks is invoked on the main thread. Completed and failed updates then
 * unregister the task and drop its AIVideoManager.videoInfos entry, so a callback must be
 * registered before its update arrives.
 */
package com.github.ai.listener

import android.util.Log
import androidx.annotation.Keep
import com.github.ai.AIVideoManager
import com.github.ai.api.AIApi
import com.github.ai.model.SuccessProvider
import com.github.ai.model.VideoFirebaseResponse
import com.github.ai.util.AIClientUtil
import com.github.ai.util.VideoAIFcmPayload
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

@Keep
class VideoAIMessagingService : FirebaseMessagingService() {

    /**
     * The new token is only logged here and is not passed on.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "FCM Video AI token: $token", null)
    }

    private companion object {
        private const val TAG = "ADH_VideoAIMessagingService"
    }

    /**
     * The suppression covers the cast of the stored callback to a function type further down.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data
        // A message with no data map, such as one carrying only a notification, ends processing
        // here.
        if (data.isEmpty()) return

        Log.d(TAG, "Message data payload: $data", null)

        // Payloads carrying both "app" and "result" skip the trigger/status check.
        val isTalkPayload =
            data.containsKey("app") && data.containsKey("result")
        // Other payloads need a non-blank triggerId or taskId plus a non-blank status. For
        // example, {"taskId":"t1"} with no status is dropped. The snake_case keys accepted later
        // cannot pass this gate on their own.
        if (!isTalkPayload) {
            val hasVideoTrigger = !data["triggerId"].isNullOrBlank() || !data["taskId"].isNullOrBlank()
            val hasVideoStatus = !data["status"].isNullOrBlank()
            if (!hasVideoTrigger || !hasVideoStatus) return
        }

        // The copy lets the result's keys be merged in without touching the received data map.
        val flatData = HashMap<String, String>(data)

        // Serializing the map and reading it back as VideoFirebaseResponse is used only to pick
        // out its result field.
        val response = Gson().fromJson(Gson().toJson(data), VideoFirebaseResponse::class.java)
        val resultString = response.result.orEmpty().trim()

        // If result is present, it must be valid JSON. If it's plain text or malformed JSON, ignore this callback.
        if (resultString.isNotBlank()) {
            // Each top-level key of the result object is stored as a string via optString, so
            // nested objects become their JSON text. For example,
            // {"status":"success","data":{...}} adds status="success" and data="{...}". Because
            // putAll runs afterwards, these keys overwrite outer keys of the same name.
            val parsed = runCatching {
                val json = JSONObject(resultString)
                val map = mutableMapOf<String, String>()
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    map[key] = json.optString(key)
                }
                map
            }
            if (parsed.isFailure) {
                Log.d(TAG, "FCM Video AI update ignored: result is not valid JSON", null)
                return
            }
            flatData.putAll(parsed.getOrThrow())
        }

        // After the merge this is the result object's own "result" key if it had one, otherwise
        // the original result string. The nested JSON lookups below parse this value.
        val resultDataMaybe = flatData["result"]

        // Flat keys win first. Next come triggerId/trigger_id on the parsed object, then
        // triggerId, trigger_id or taskId inside its "data" object. Last comes the raw value
        // itself when it does not look like JSON. For example, a result of {"result":"abc"} with
        // no id keys yields "abc".
        val triggerId: String =
            (
                    flatData["triggerId"]
                        ?: flatData["trigger_id"]
                        ?: flatData["taskId"]
                        ?: flatData["task_id"]
                        ?: flatData["task"]
                        ?: try {
                            // JSONObject throws for anything that is not an object string, and the
                            // catch turns that into null so the chain continues. optString returns
                            // "" for missing keys, which is why each value goes through takeIf
                            // isNotBlank.
                            val json = resultDataMaybe?.let { JSONObject(it.trim()) }
                            val data = json?.optJSONObject("data")
                            json?.optString("triggerId")?.takeIf { it.isNotBlank() }
                                ?: json?.optString("trigger_id")?.takeIf { it.isNotBlank() }
                                ?: data?.optString("triggerId")?.takeIf { it.isNotBlank() }
                                ?: data?.optString("trigger_id")?.takeIf { it.isNotBlank() }
                                ?: data?.optString("taskId")?.takeIf { it.isNotBlank() }
                        } catch (e: Exception) {
                            null
                        }
                        ?: flatData["result"]
                            ?.takeIf { it.trim().let { s -> !s.startsWith("{") && !s.startsWith("[") } }
                            ?.trim()
                    ).orEmpty()

        // Here the nested "data" status is checked before the top-level one. With no status
        // anywhere the value becomes "processing", which lands in the in-progress branch.
        val status: String =
            flatData["status"]
                ?: flatData["taskStatus"]
                ?: try {
                    val json = resultDataMaybe?.let { JSONObject(it.trim()) }
                    val data = json?.optJSONObject("data")
                    (data?.optString("status")?.takeIf { it.isNotBlank() }
                        ?: json?.optString("status")?.takeIf { it.isNotBlank() })
                } catch (e: Exception) {
                    null
                }
                ?: "processing"

        val nameFromPayload: String? =
            flatData["name"]
                ?: try {
                    val json = resultDataMaybe?.let { JSONObject(it.trim()) }
                    val data = json?.optJSONObject("data")
                    (
                            data?.optString("name")?.takeIf { it.isNotBlank() }
                                ?: json?.optString("name")?.takeIf { it.isNotBlank() }
                            )
                } catch (e: Exception) {
                    null
                }
        // toIntOrNull skips non-numeric flat values. In the JSON branch, has() picks the key, so a
        // present but non-numeric value gives optInt's 0 rather than null.
        val creditCostFromPayload: Int? =
            flatData["creditCost"]?.toIntOrNull()
                ?: flatData["credit_cost"]?.toIntOrNull()
                ?: try {
                    val json = resultDataMaybe?.let { JSONObject(it.trim()) }
                    val data = json?.optJSONObject("data")
                    (
                            if (data?.has("creditCost") == true) {
                                data.optInt("creditCost")
                            } else if (data?.has("credit_cost") == true) {
                                data.optInt("credit_cost")
                            } else if (json?.has("creditCost") == true) {
                                json.optInt("creditCost")
                            } else if (json?.has("credit_cost") == true) {
                                json.optInt("credit_cost")
                            } else {
                                null
                            }
                            )
                } catch (e: Exception) {
                    null
                }

        // The same lookup order applies: flat keys, then "data" inside the result JSON, then its
        // top level, with blank strings skipped.
        val videoUrlFromPayload: String? =
            flatData["videoUrl"]
                ?: flatData["video_url"]
                ?: flatData["url"]
                ?: try {
                    val json = resultDataMaybe?.let { JSONObject(it.trim()) }
                    val data = json?.optJSONObject("data")
                    (
                            data?.optString("videoUrl")?.takeIf { it.isNotBlank() }
                                ?: data?.optString("video_url")?.takeIf { it.isNotBlank() }
                                ?: data?.optString("url")?.takeIf { it.isNotBlank() }
                                ?: json?.optString("videoUrl")?.takeIf { it.isNotBlank() }
                                ?: json?.optString("video_url")?.takeIf { it.isNotBlank() }
                                ?: json?.optString("url")?.takeIf { it.isNotBlank() }
                            )
                } catch (e: Exception) {
                    null
                }

        val thumbnailUrlFromPayload: String? =
            flatData["thumbnailUrl"]
                ?: flatData["thumbnail_url"]
                ?: flatData["previewUrl"]
                ?: try {
                    val json = resultDataMaybe?.let { JSONObject(it.trim()) }
                    val data = json?.optJSONObject("data")
                    (
                            data?.optString("thumbnailUrl")?.takeIf { it.isNotBlank() }
                                ?: data?.optString("thumbnail_url")?.takeIf { it.isNotBlank() }
                                ?: data?.optString("previewUrl")?.takeIf { it.isNotBlank() }
                                ?: json?.optString("thumbnailUrl")?.takeIf { it.isNotBlank() }
                                ?: json?.optString("thumbnail_url")?.takeIf { it.isNotBlank() }
                                ?: json?.optString("previewUrl")?.takeIf { it.isNotBlank() }
                            )
                } catch (e: Exception) {
                    null
                }

        // Only the error lookup also accepts a top-level "msg" key from the result JSON.
        val errorMessageFromPayload: String? =
            flatData["errorMessage"]
                ?: flatData["error_message"]
                ?: try {
                    val json = resultDataMaybe?.let { JSONObject(it.trim()) }
                    val data = json?.optJSONObject("data")
                    (
                            data?.optString("errorMessage")?.takeIf { it.isNotBlank() }
                                ?: data?.optString("error_message")?.takeIf { it.isNotBlank() }
                                ?: json?.optString("errorMessage")?.takeIf { it.isNotBlank() }
                                ?: json?.optString("error_message")?.takeIf { it.isNotBlank() }
                                ?: json?.optString("msg")?.takeIf { it.isNotBlank() }
                            )
                } catch (e: Exception) {
                    null
                }

        val event = VideoAIFcmPayload(
            triggerId = triggerId,
            status = status,
            name = nameFromPayload,
            creditCost = creditCostFromPayload,
            videoUrl = videoUrlFromPayload,
            thumbnailUrl = thumbnailUrlFromPayload,
            errorMessage = errorMessageFromPayload,
        )

        // Without a trigger id no task can be matched, so the update is dropped.
        val triggerIdNormalized = event.triggerId.trim()
        if (triggerIdNormalized.isBlank()) {
            Log.d(TAG, "FCM Video AI update ignored: triggerId not found", null)
            return
        }

        // Synonyms are folded case-insensitively, for example "SUCCESS" becomes "completed" and
        // "Error" becomes "failed". Any other value is only trimmed and lowercased, so "Running"
        // becomes "running".
        val statusNormalized = when (event.status.trim().lowercase(Locale.ROOT)) {
            "success" -> "completed"
            "completed" -> "completed"
            "complete" -> "completed"
            "failed" -> "failed"
            "error" -> "failed"
            else -> event.status.trim().lowercase(Locale.ROOT)
        }

        // Blank strings become null so the later ?: fallbacks to stored video info can apply.
        val nameValue = event.name?.takeIf { it.isNotBlank() }
        val videoUrlValue = event.videoUrl?.takeIf { it.isNotBlank() }
        val thumbnailUrlValue = event.thumbnailUrl?.takeIf { it.isNotBlank() }
        val errorMessageValue = event.errorMessage?.takeIf { it.isNotBlank() }

        Log.d(
            TAG,
            "FCM Video AI update: triggerId=$triggerIdNormalized status=$statusNormalized name=${nameValue.orEmpty()}",
            null
        )

        val triggerIdFinal = triggerIdNormalized
        val videoStatusFinal = statusNormalized
        val nameFinal = nameValue
        val creditCostFinal = creditCostFromPayload
        val videoUrlFinal = videoUrlValue
        val thumbnailUrlFinal = thumbnailUrlValue
        val errorMessageFinal = errorMessageValue

        val api: AIApi = AIVideoManager.api

        // The branches below compare the output of AIClientUtil.normalizeStatus, not
        // statusNormalized directly, against "completed" and "failed".
        val videoStatus = AIClientUtil.normalizeStatus(videoStatusFinal)

        Log.d("AIVideoManager", "onVideoStatusFcm: triggerId=$triggerIdFinal, status=$videoStatus", null)

        // The callback is stored untyped and is cast to accept Any, so it receives either a
        // SuccessProvider.VideoAI or a VideoAIResult value.
        @Suppress("UNCHECKED_CAST")
        val callback =
            AIVideoManager.videoTasks[triggerIdFinal] as ((Any) -> Unit)?
        val videoInfo = AIVideoManager.videoInfos[triggerIdFinal]
        // A missing callback is only logged. The branches below still run, so completed and failed
        // updates still unregister the id.
        if (callback == null) {
            Log.w(
                "AIVideoManager",
                "onVideoStatusFcm: no callback found for triggerId=$triggerIdFinal, status=$videoStatus",
                null
            )
        }

        // Payload values take priority over the stored videoInfo. Credit cost falls back to the
        // stored value, then 0, and name falls back to the stored name, then "".
        if (videoStatus == "completed") {
            val result = SuccessProvider.VideoAI(
                creditCost = creditCostFinal
                    ?: (videoInfo?.creditCost ?: 0),
                triggerId = triggerIdFinal,
                name = nameFinal ?: videoInfo?.name ?: "",
                status = videoStatus,
                videoUrl = videoUrlFinal,
                thumbnailUrl = thumbnailUrlFinal,
                errorMessage = errorMessageFinal,
            )

            // Only the log line is posted here. The callback is posted separately, and only when
            // one exists.
            AIClientUtil.runOnMainThread {
                Log.d("AIVideoManager", "onVideoStatusFcm: completed $result", null)
            }
            if (callback != null) {
                AIClientUtil.runOnMainThread { callback(result) }
            }
            // The callback was captured above, so the posted lambda still runs after the task is
            // unregistered. Any later message for this id finds no callback.
            AIVideoManager.unregisterVideoTask(triggerIdFinal)
            AIVideoManager.videoInfos.remove(triggerIdFinal)
        } else if (videoStatus == "failed") {
            // A failure without any error text still reports this fixed message.
            val errorMessage = errorMessageFinal ?: "Video generation failed"

            if (callback != null) {
                AIClientUtil.runOnMainThread { callback(SuccessProvider.VideoAIResult.Error(errorMessage)) }
            }
            AIVideoManager.unregisterVideoTask(triggerIdFinal)
            AIVideoManager.videoInfos.remove(triggerIdFinal)
        } else {
            // Still in progress
            if (callback != null) {
                // Any other status, such as "processing", reports Idle and keeps the registration
                // so later updates for this id still reach the callback.
                AIClientUtil.runOnMainThread { callback(SuccessProvider.VideoAIResult.Idle) }
            }
        }
    }
}
