/*
 * Loads traffic guide pages for one category, preferring rows already in the local database and
 * falling back to a network fetch whose results are then stored. getPagesByCategory reports
 * Loading at once, runs the lookup on an IO coroutine and hands the final Resource to the caller
 * on the main thread. The private loader turns the callback-based fetchFromNetwork into a suspend
 * function with suspendCoroutine, and each branch resumes it once. Local, re-read or raw network
 * data become Success, while a missing category DAO, an empty response or a thrown exception
 * become Error.
 */
package com.bridatro.maps.gpslocation.apps.data.repository

import android.util.Log
import com.github.cyvirel.json_api.model.Resource
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficGuidePageDao
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficGuidePageEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseDao
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericAPIConfig
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericRepository
import com.bridatro.maps.gpslocation.apps.data.generic_api.Mapper
import com.bridatro.maps.gpslocation.apps.data.model.TrafficGuidePage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Uses dao, mapper, clazz and fetchFromNetwork inherited from GenericRepository; the category
 * lookup works only when dao is a TrafficGuidePageDao.
 */
class TrafficGuidePageRepository(
    clazz: Class<TrafficGuidePage>,
    config: GenericAPIConfig,
    dao: BaseDao<TrafficGuidePageEntity>,
    mapper: Mapper<TrafficGuidePage, TrafficGuidePageEntity>
) : GenericRepository<TrafficGuidePage, TrafficGuidePageEntity>(clazz, config, dao, mapper) {

    fun getPagesByCategory(categoryId: Int, callback: (Resource<List<TrafficGuidePage>>) -> Unit) {
        // Loading is delivered on the caller's thread before any work starts, so it always arrives
        // before Success or Error.
        callback.invoke(Resource.Loading())
        
        // Each call creates its own scope, and that scope is not stored anywhere.
        CoroutineScope(Dispatchers.IO).launch {
            val result = loadPagesByCategory(categoryId)
            // Deliver the result on the main thread
            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    private suspend fun loadPagesByCategory(
        categoryId: Int
    ): Resource<List<TrafficGuidePage>> = suspendCoroutine { continuation ->
        val trafficGuideDao = dao as? TrafficGuidePageDao
        // When the DAO is not the category-capable subtype there is no query to run, so the
        // coroutine resumes with an Error and returns.
        if (trafficGuideDao == null) {
            // Failures to resume (e.g. already resumed) are ignored
            try {
                continuation.resume(Resource.Error(message = "Database access error"))
            } catch (e: Exception) {
            }
            return@suspendCoroutine
        }

        val localData = trafficGuideDao.getPagesByCategoryId(categoryId)
        
        // A non-empty local result is returned without contacting the network; for example, 3
        // stored rows for category 5 give Success with 3 mapped models.
        if (localData.isNotEmpty()) {
            Log.d("TrafficGuide", "Repository: Found ${localData.size} pages in local database")
            // Return local data
            val localModels = localData.map { mapper.toModel(it) }
            try {
                continuation.resume(Resource.Success(localModels))
            } catch (e: Exception) {
            }
        } else {
            Log.d("TrafficGuide", "Repository: No local data, fetching from network")
            // Fetch from network
            try {
                val parameters = mutableMapOf<String, String>()
                // The category filter is sent as category_no, the decimal string of categoryId, so
                // category 5 becomes "5".
                parameters["category_no"] = categoryId.toString()
                // fetchFromNetwork calls this lambda later, and the suspended coroutine stays
                // paused until one of the branches inside resumes it.
                fetchFromNetwork(clazz, parameters) { apiData ->
                    CoroutineScope(Dispatchers.IO).launch {
                        if (apiData.isNotEmpty()) {
                            Log.d("TrafficGuide", "Repository: Received ${apiData.size} pages from network")
                            val entities = apiData.map { mapper.toEntity(it) }
                            // The rows are read again after the insert, so the returned list comes
                            // from the database rather than from the raw response.
                            trafficGuideDao.insertWithoutDuplicates(entities)
                            
                            // Get fresh data from database after insertion
                            val freshData = trafficGuideDao.getPagesByCategoryId(categoryId)
                            withContext(Dispatchers.Main) {
                                if (freshData.isNotEmpty()) {
                                    Log.d("TrafficGuide", "Repository: Returning ${freshData.size} pages from database")
                                    val freshModels = freshData.map { mapper.toModel(it) }
                                    try {
                                        continuation.resume(Resource.Success(freshModels))
                                    } catch (e: Exception) {
                                    }
                                } else {
                                    // If that second read is still empty, the unmapped API models
                                    // are returned so that a successful fetch is not reported as
                                    // empty.
                                    Log.d("TrafficGuide", "Repository: Database update failed, using API data")
                                    try {
                                        continuation.resume(Resource.Success(apiData))
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        } else {
                            // An empty API list is treated as an error that names the requested
                            // category id.
                            Log.w("TrafficGuide", "Repository: Empty response from network")
                            withContext(Dispatchers.Main) {
                                try {
                                    continuation.resume(Resource.Error(message = "No data found for category: $categoryId"))
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // This catch covers only exceptions thrown while building the parameters or
                // starting fetchFromNetwork, not those raised later inside the callback coroutine.
                Log.e("TrafficGuide", "Repository: Error: ${e.message}")
                try {
                    continuation.resume(Resource.Error(message = e.localizedMessage ?: "An error occurred"))
                } catch (e2: Exception) {
                }
            }
        }
    }
}
