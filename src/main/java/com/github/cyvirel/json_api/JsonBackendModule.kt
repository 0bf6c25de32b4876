package com.github.cyvirel.json_api

import android.content.Context
import com.github.cyvirel.json_api.interfaces.JsonCallback
import com.github.cyvirel.json_api.model.Resource
import com.github.cyvirel.json_api.repository.JsonBackendRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JsonBackendModule<T>(

    private val context: Context,
    projectId: String?,
    private val modelClass: Class<T>,
    private val path: String,
    localized: Boolean,
    private val queryParams: Map<String, String>,
    private val callback: JsonCallback<T>
){
    private val repository = JsonBackendRepository(context)
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * The last module constructed sets the projectId header and language for every later request,
     * including requests from modules built earlier.
     */
    init {
        Constant.getInstance().projectId = projectId
        Constant.getInstance().localized = localized
    }

    fun run() {
        // Callbacks run on an IO thread, not the main thread.
        scope.launch {
            val result = repository.postRun(path = path, responseClass = modelClass, queryParams)
            // postRun only returns Success or Error. Null data or a null message invokes no
            // callback.
            when(result){
                is Resource.Success -> result.data?.let { callback.onSuccess(it) }
                is Resource.Error -> result.message?.let { callback.onError(it) }
                is Resource.Loading -> callback.onLoading()
            }
        }
    }
}
