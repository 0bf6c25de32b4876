package com.github.ai

import android.util.Log
import com.github.cyvirel.utils.service.MessagingServiceRegistry
import com.github.ai.api.AIApi
import com.github.ai.api.RetrofitClient
import com.github.ai.listener.VideoAIMessagingService
import com.github.ai.model.SuccessProvider
import com.github.evvelia.ContextShare
import app.actions.ActionDispatcher
import androidx.annotation.StringRes
import java.util.concurrent.ConcurrentHashMap

object AIVideoManager {

    private val api: AIApi = RetrofitClient.createAIApi()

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
