package com.github.ai

import android.util.Log
import com.github.cyvirel.utils.service.MessagingServiceRegistry
import com.github.ai.api.AIApi
import com.github.ai.api.RetrofitClient
import com.github.ai.listener.VideoAIMessagingService
import com.github.ai.model.AIEvent
import com.github.ai.model.SuccessProvider
import com.github.ai.model.VideoRequest
import android.net.Uri
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.github.evvelia.ContextShare
import app.actions.ActionDispatcher
import androidx.annotation.StringRes
import java.util.concurrent.ConcurrentHashMap

object AIVideoManager {

    internal val api: AIApi = RetrofitClient.createAIApi()

    /**
     * Keyed by the triggerId from generateVideo responses.
     */
    internal val videoTasks: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()

    private val videoTaskStates: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()

    /**
     * Filled by GenerationVideoCallback under the same triggerId keys as videoTasks.
     */
    internal val videoInfos: ConcurrentHashMap<String, SuccessProvider.VideoAI> = ConcurrentHashMap()

    internal fun getFormattedString(@StringRes id: Int, vararg arg: Any): String {
        return ContextShare.getCurrentContext().getString(id, *arg)
    }

    init {
        MessagingServiceRegistry.add(VideoAIMessagingService())
    }

    private val taskEventHandler = ActionDispatcher(1)

    /**
     * Told of every finished video (taskEventHandler, app.actions.ActionDispatcher kind 1), keyed
     * by the caller's own name.
     */
    val listeners: ConcurrentHashMap<String, (SuccessProvider.VideoAI) -> Unit> = ConcurrentHashMap()

    /**
     * Starts a video task of [request]'s kind (its class name, e.g. "cartoonizer") from its source
     * image (a content or file Uri, sent as JPEG) and its other set fields. [callback] gets Loading
     * once the task is registered under its triggerId, then the result that VideoAIMessagingService
     * delivers (see [videoResultHandler]), or Error.
     */
    fun generateVideo(request: VideoRequest, callback: (AIEvent) -> Unit) {
        val sourceImage = request.javaClass.getDeclaredField("sourceImage").apply { isAccessible = true }
        val image = sourceImage.get(request) as Uri
        val fields = GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes) = f.name == sourceImage.name
            override fun shouldSkipClass(clazz: Class<*>) = false
        }).create().toJsonTree(request).asJsonObject
        val bytes = ContextShare.getCurrentContext().contentResolver.openInputStream(image)!!.use { it.readBytes() }
        val textType = "text/plain; charset=utf-8".toMediaType()
        val parts = fields.entrySet().associate { (key, value) ->
            key to (if (value.isJsonPrimitive) value.asString else value.toString()).toRequestBody(textType)
        }
        val type = request.javaClass.simpleName.lowercase()
        Log.d("AIVideoManager", "generateVideo: type=$type", null)
        api.generateVideo(
            type,
            parts,
            MultipartBody.Part.createFormData("sourceImage", "source.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
        ).enqueue(GenerationVideoCallback(callback))
    }

    /**
     * What a registered video task does with each update from VideoAIMessagingService: a finished
     * video goes to [callback] as Success and to the listeners, then the VIDEO credits are fetched
     * again (androidx.compose.foundation.text.input.internal.v case 24); a failure becomes Error; a
     * task still running changes nothing.
     */
    internal fun videoResultHandler(callback: (AIEvent) -> Unit): (Any) -> Unit = { result ->
        when (result) {
            is SuccessProvider.VideoAI -> {
                callback(AIEvent.Success(result))
                taskEventHandler.invoke(result)
                AICreditsManager.requestRemainingCredits(callback, AICreditsManager.CreditFeature.VIDEO)
            }
            is SuccessProvider.VideoAIResult.Error -> callback(AIEvent.Error(result.message))
            else -> Unit
        }
    }

    fun unregisterVideoTask(triggerId: String) {
        // Blank or whitespace-only ids are rejected with a warning instead of being used as a key.
        val key = triggerId.takeIf { it.isNotBlank() }
        if (key == null) {
            Log.w("AIVideoManager", "unregisterVideoTaskEvent: triggerId is blank", null)
            return
        }
        Log.d("AIVideoManager", "unregisterVideoTaskEvent: triggerId=$key", null)
        // Removing an id that is not present leaves the map unchanged.
        videoTasks.remove(key)
    }
}
