package com.github.ai

import com.github.cyvirel.utils.service.MessagingServiceRegistry
import com.github.ai.api.AIApi
import com.github.ai.api.RetrofitClient
import com.github.ai.listener.MusicAIMessagingService
import com.github.ai.model.AIEvent
import com.github.ai.model.CoverVoiceModel
import com.github.ai.model.GenerateMusicParams
import com.github.ai.model.MusicAIGenerateRequest
import com.github.ai.model.MusicAIMessage
import com.github.ai.model.MusicTaskState
import com.github.ai.model.TaskEvent
import com.github.cyvirel.utils.R
import android.util.Log
import com.github.evvelia.ContextShare
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.actions.ActionDispatcher
import androidx.annotation.StringRes
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

object AIMusicManager {

    private val api: AIApi = RetrofitClient.createAIApi()

    /**
     * Keyed by the task id that the voice clone and voice train responses return.
     */
    internal val musicTasks: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()

    private val musicRequests: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()

    /**
     * Resolved against the current shared context, so the text follows that context's locale and
     * resources.
     */
    internal fun getFormattedString(@StringRes id: Int, vararg arg: Any): String {
        return ContextShare.getCurrentContext().getString(id, *arg)
    }

    internal val gson = Gson()

    /**
     * The TypeToken keeps the generic List<CoverVoiceModel> type, which erasure would drop, so
     * Gson can read the list elements.
     */
    private val coverVoiceModelListType: Type = object : TypeToken<List<CoverVoiceModel>>() {}.type

    /**
     * Runs once, on first access to this object, so the service is registered a single time.
     */
    init {
        MessagingServiceRegistry.add(MusicAIMessagingService())
    }

    private val taskEventHandler = ActionDispatcher(0)

    /**
     * What each running music task does with its updates, keyed by task id; MusicAIMessagingService
     * calls it and drops it once the task completes or fails.
     */
    internal val taskCallbacks: ConcurrentHashMap<String, (MusicTaskState) -> Unit> = ConcurrentHashMap()

    /**
     * Told of every message of every completed music task (taskEventHandler,
     * app.actions.ActionDispatcher kind 0), keyed by the caller's own name.
     */
    val listeners: ConcurrentHashMap<String, (MusicAIMessage) -> Unit> = ConcurrentHashMap()

    internal fun notifyMusicCompleted(messages: List<MusicAIMessage>) {
        messages.forEach { taskEventHandler.invoke(it) }
    }

    /**
     * Starts a music task from [params]. [callback] gets TaskCreated with the task id, then, as
     * its FCM updates arrive, Completed with its lyrics or clips, or Error when it failed
     * (androidx.compose.foundation.text.input.internal.v case 23); the state can also be polled
     * with [checkMusicStatus].
     */
    fun generateMusic(params: GenerateMusicParams, callback: (TaskEvent) -> Unit) {
        val request = when (params) {
            is GenerateMusicParams.Simple -> MusicAIGenerateRequest(
                params.prompt, "", "", false, false, MusicAIGenerateRequest.Model.valueOf(params.model.name)
            )
            is GenerateMusicParams.Advanced -> MusicAIGenerateRequest(
                params.prompt, params.style.orEmpty(), params.title.orEmpty(), params.customMode, params.instrumental,
                MusicAIGenerateRequest.Model.valueOf(params.model.name), params.negativeTags,
                params.vocalGender?.let { MusicAIGenerateRequest.VocalGender.valueOf(it.name) },
                params.styleWeight, params.weirdnessConstraint, params.audioWeight
            )
        }
        callback(TaskEvent.Loading)
        api.generateMusic(request).enqueue(EnqueueTaskCreationCallback { event ->
            if (event is TaskEvent.TaskCreated) {
                taskCallbacks[event.taskId] = { state ->
                    when (state) {
                        is MusicTaskState.Completed -> callback(TaskEvent.Completed(state.taskId, state.messages))
                        is MusicTaskState.Failed -> callback(TaskEvent.Error(
                            getFormattedString(R.string.adh_ai_music_generation_failed_with_task_id, state.taskId)
                        ))
                        MusicTaskState.Processing -> Unit
                    }
                }
            }
            callback(event)
        })
    }

    /**
     * Asks for the state of the music task [taskId]: [callback] gets Success with its clips (none
     * while it is still running), or Error.
     */
    fun checkMusicStatus(taskId: String, callback: (AIEvent) -> Unit) {
        Log.d("AIMusicManager", "checkMusicStatusInternal: taskId=$taskId", null)
        api.checkMusicStatus(taskId).enqueue(CheckMusicStatusInternalCallback(taskId, callback))
    }

}
