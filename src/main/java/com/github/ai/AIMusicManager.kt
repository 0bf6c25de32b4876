package com.github.ai

import com.github.cyvirel.utils.service.MessagingServiceRegistry
import com.github.ai.api.AIApi
import com.github.ai.api.RetrofitClient
import com.github.ai.listener.MusicAIMessagingService
import com.github.ai.model.CoverVoiceModel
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

}
