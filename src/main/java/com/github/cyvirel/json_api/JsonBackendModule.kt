/*
 * Runs one backend fetch on an IO coroutine: it stores projectId and localized in the shared
 * Constant, asks the repository for a list of modelClass, then reports the resulting Resource to
 * the callback.
 */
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
    private val projectId: String?,
    private val modelClass: Class<T>,
    private val path: String,
    private val localized: Boolean,
    private val queryParams: Map<String, String>,
    private val callback: JsonCallback<T>
){
    private val repository = JsonBackendRepository(context)
    private val scope = CoroutineScope(Dispatchers.IO)

    fun run() {
        scope.launch {
            // Each run sets its own projectId header and language for its request.
            Constant.getInstance().projectId = projectId
            Constant.getInstance().localized = localized
            // These writes must come before postRun, since the header interceptor and the language
            // lookup read them during this call.
            val result = repository.postRun(path = path, responseClass = modelClass, queryParams)
            // A Success with null data or an Error with a null message calls nothing on the
            // callback.
            when(result){
                is Resource.Success -> result.data?.let { callback.onSuccess(it) }
                is Resource.Error -> result.message?.let { callback.onError(it) }
                is Resource.Loading -> callback.onLoading()
            }
        }
    }
}
