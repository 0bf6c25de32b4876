package com.bridatro.maps.gpslocation.apps.data.generic_api

import android.content.Context
import android.util.Log
import com.bridatro.maps.gpslocation.apps.R
import com.github.cyvirel.json_api.JsonBackendModule
import com.github.cyvirel.json_api.interfaces.JsonCallback
import com.github.cyvirel.json_api.model.Resource
import com.github.evvelia.ContextShare
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One backend table kept in Room: reads look in the local table first, then ask the backend
 * (GET /v1<config.endpoint> through JsonBackendModule) and keep what came back, so later reads are
 * answered from the cache. A data version published by the backend under /version (one row per
 * table, `table` = the endpoint without its slash) is checked at most every [VERSION_CHECK_INTERVAL_MS];
 * when it changes the local table is cleared and refilled on the next read.
 */
open class GenericRepository<M, E : BaseEntity>(
    val modelClass: Class<*>?,
    val config: GenericAPIConfig?,
    val dao: BaseDao<E>?,
    val mapper: Mapper<M, E>,
) {
    // the name some repositories read the model class by
    val clazz: Class<*>? get() = modelClass

    private val context: Context get() = ContextShare.appContext

    /**
     * Asks the backend for this table's rows matching [queryParams]. The callback gets the rows, or
     * an empty list when the request failed (the error is logged).
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchFromNetwork(cls: Class<*>?, queryParams: Map<String, String>, callback: (List<M>) -> Unit) {
        val endpoint = config?.endpoint ?: error("No endpoint for ${cls?.simpleName}")
        JsonBackendModule(
            context,
            context.getString(R.string.project_id),
            (cls ?: modelClass) as Class<M>,
            endpoint,
            config.isLanguageQuery,
            queryParams,
            object : JsonCallback<M> {
                override fun onLoading() {}
                override fun onSuccess(data: List<M>) = callback(data)
                override fun onError(message: String) {
                    Log.w(TAG, "fetch $endpoint failed: $message")
                    callback(emptyList())
                }
            }
        ).run()
    }

    /** The same request, as a Resource (an error keeps the backend's message). */
    @Suppress("UNCHECKED_CAST")
    private suspend fun fetchResource(endpoint: String, cls: Class<*>, localized: Boolean, queryParams: Map<String, String>): Resource<List<Any?>> =
        suspendCoroutine { cont ->
            JsonBackendModule(
                context,
                context.getString(R.string.project_id),
                cls as Class<Any?>,
                endpoint,
                localized,
                queryParams,
                object : JsonCallback<Any?> {
                    override fun onLoading() {}
                    override fun onSuccess(data: List<Any?>) = cont.resume(Resource.Success(data, null, null))
                    override fun onError(message: String) = cont.resume(Resource.Error(null, message, 500))
                }
            ).run()
        }

    /** Every row of the table: the local ones, or else the backend's (then kept locally). */
    suspend fun getData2(): Resource<List<M>> = withContext(Dispatchers.IO) {
        maybeTriggerVersionRefresh(System.currentTimeMillis())
        val local = dao?.get().orEmpty()
        if (local.isNotEmpty()) Resource.Success<List<M>>(mapper.toModels(local), null, null)
        else fetchDataFromNetwork(emptyMap()) { dao?.get().orEmpty() }
    }

    /**
     * One page of [pageSize] rows (pages counted from 0 by the screens), local first, else from the
     * backend with `_page`/`_limit`; the result reaches [callback] on the main thread.
     */
    fun getDataPaging(page: Int, pageSize: Int, callback: (Resource<List<M>>) -> Unit) {
        callback(Resource.Loading())
        CoroutineScope(Dispatchers.IO).launch {
            maybeTriggerVersionRefresh(System.currentTimeMillis())
            // BaseDao.page counts from 1
            val local = dao?.page(page + 1, pageSize).orEmpty()
            val result: Resource<List<M>> = if (local.isNotEmpty()) Resource.Success<List<M>>(mapper.toModels(local), null, null)
            else fetchDataFromNetwork(mapOf("_page" to page.toString(), "_limit" to pageSize.toString())) {
                dao?.page(page + 1, pageSize).orEmpty()
            }
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    /** Empties the local table; the next read asks the backend again. */
    fun clearAllData() {
        CoroutineScope(Dispatchers.IO).launch { dao?.deleteAll() }
    }

    /** Backend rows for [queryParams], stored without duplicates, then read back by [readBack]. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun fetchDataFromNetwork(queryParams: Map<String, String>, readBack: () -> List<E>): Resource<List<M>> {
        val endpoint = config?.endpoint ?: return Resource.Error(null, "No endpoint", null)
        val cls = modelClass ?: return Resource.Error(null, "No model class", null)
        return when (val remote = fetchResource(endpoint, cls, config.isLanguageQuery, queryParams)) {
            is Resource.Success -> {
                val models = remote.data.orEmpty() as List<M>
                if (models.isNotEmpty()) dao?.insertWithoutDuplicates(mapper.toEntities(models))
                val stored = readBack()
                Resource.Success(if (stored.isNotEmpty()) mapper.toModels(stored) else models, null, null)
            }
            else -> Resource.Error<List<M>>(null, remote.message, remote.errorCode)
        }
    }

    /**
     * At most every [VERSION_CHECK_INTERVAL_MS] (kept per table in preferences): asks the backend for
     * this table's data version; a version other than the stored one clears the local table.
     */
    suspend fun maybeTriggerVersionRefresh(timestamp: Long) {
        val endpoint = config?.endpoint ?: return
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (timestamp - prefs.getLong("checked_$endpoint", 0L) < VERSION_CHECK_INTERVAL_MS) return
        if (!inProgress.compareAndSet(false, true)) return
        try {
            val result = fetchResource(VERSION_ENDPOINT, ApiVersionResponse::class.java, false, mapOf("table" to endpoint.trimStart('/')))
            val fetched = (result.data?.firstOrNull() as? ApiVersionResponse)?.version ?: return
            val stored = prefs.getInt("version_$endpoint", -1)
            if (stored != -1 && stored != fetched) {
                Log.d(TAG, "$endpoint: data version $stored -> $fetched, clearing the local table")
                dao?.deleteAll()
            }
            prefs.edit().putInt("version_$endpoint", fetched).putLong("checked_$endpoint", timestamp).apply()
        } finally {
            inProgress.set(false)
        }
    }

    companion object {
        private const val TAG = "GenericRepository"
        private const val PREFS = "generic_api_versions"
        const val VERSION_ENDPOINT = "/version"
        const val VERSION_CHECK_INTERVAL_MS = 6 * 60 * 60 * 1000L

        // set while a version check runs, so parallel reads do not ask twice
        @JvmField
        val inProgress = AtomicBoolean(false)
    }
}
