/*
 * Looks up nations by name, answering from the local explore_nations table when it already holds
 * matches and otherwise asking the remote endpoint, storing what comes back and reading the table
 * again. getNameQuery first reports Loading on the caller's thread. It then does the work on the
 * IO dispatcher, using suspendCoroutine to wait for the callback-based fetchFromNetwork. Finally
 * it hands the outcome to the same callback on the main dispatcher. The dao, mapper and modelClass
 * it uses are the ones passed up to GenericRepository.
 */
package com.bridatro.maps.gpslocation.apps.data.repository

import com.github.cyvirel.json_api.model.Resource
import com.bridatro.maps.gpslocation.apps.data.database.RadarDatabase
import com.bridatro.maps.gpslocation.apps.data.database.mapper.ExploreNationsMapper
import com.bridatro.maps.gpslocation.apps.data.database.dao.ExploreNationsDao
import com.bridatro.maps.gpslocation.apps.data.database.entity.ExploreNationsEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseDao
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericAPIConfig
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericRepository
import com.bridatro.maps.gpslocation.apps.data.generic_api.Mapper
import com.bridatro.maps.gpslocation.apps.data.model.ExploreNationsModel
import com.bridatro.maps.gpslocation.apps.utils.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Hands its model class, endpoint config, dao and mapper to GenericRepository, whose dao, mapper,
 * modelClass and fetchFromNetwork are used below.
 */
class ExploreNationsRepository(
    modelClass: Class<ExploreNationsModel>,
    config: GenericAPIConfig,
    dao: BaseDao<ExploreNationsEntity>,
    mapper: Mapper<ExploreNationsModel, ExploreNationsEntity>
) : GenericRepository<ExploreNationsModel, ExploreNationsEntity>(
    modelClass = modelClass,
    config = config,
    dao = dao,
    mapper = mapper
) {
    // the form the list screen builds it by: /explore_nations (with _language) into table explore_nations of the app database
    constructor() : this(
        ExploreNationsModel::class.java,
        GenericAPIConfig("/explore_nations"),
        RadarDatabase.getInstance().exploreNationsDao(),
        ExploreNationsMapper()
    )

    /**
     * Calls back first with Loading, then once more with the Success or Error that resumed the
     * suspended block.
     */
    fun getNameQuery(
        query: String,
        callback: (Resource<List<ExploreNationsModel>>) -> Unit,
    ) {
        callback.invoke(Resource.Loading())
        // Runs the database read, network call and insert off the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            // The outer coroutine waits here until one branch below calls resume. Each resume sits
            // in a try/catch because resuming a continuation a second time throws
            // IllegalStateException, which is swallowed here.
            val result = suspendCoroutine<Resource<List<ExploreNationsModel>>> { continuation ->
                val dao = dao as ExploreNationsDao
                // A cache hit ends the lookup without any network request.
                val entityList = dao.findByName(query)
                if (entityList.isNotEmpty()) {
                    val models = entityList.map { mapper.toModel(it) }
                    try {
                        continuation.resume(Resource.Success(models))
                    } catch (e: Exception) {
                        // Ignored if the continuation was already resumed
                    }
                } else {
                    try {
                        val filterMap = mutableMapOf<String, String>()
                        // Builds the network filter from the current language tag and the trimmed
                        // query. For example, a tag of "EN" and a query of " Fra " give the key
                        // "name.en" with the value "Fra*".
                        filterMap["name.${Constants.languageTag.lowercase()}"] = "${query.trim()}*"
                        // Its callback runs later. Only exceptions thrown while making this call
                        // reach the catch at the end of this branch; failures inside the callback
                        // do not.
                        fetchFromNetwork(
                            modelClass,
                            filterMap,
                            callback = { models ->
                                CoroutineScope(Dispatchers.IO).launch {
                                    // An empty network reply resolves to Error without touching
                                    // the table.
                                    if (models.isNotEmpty()) {
                                        val newValues = models.map { model ->
                                            mapper.toEntity(model)
                                        }
                                        // The fetched rows are saved before being returned. A
                                        // later search for the same name is then answered by the
                                        // local branch above.
                                        dao.insertWithoutDuplicates(newValues)
                                        // Re-reads the table with the original, untrimmed query
                                        // instead of returning the network models directly. If
                                        // none of the inserted rows match findByName, the result
                                        // is Error even though the network returned data.
                                        val entityList = dao.findByName(query)
                                        // Resumes from the main dispatcher; the outer coroutine
                                        // then continues past suspendCoroutine.
                                        withContext(Dispatchers.Main) {
                                            if (entityList.isNotEmpty()) {
                                                val models = entityList.map { mapper.toModel(it) }
                                                try {
                                                    continuation.resume(Resource.Success(models))
                                                } catch (e: Exception) {
                                                    // Ignored if the continuation was already resumed
                                                }
                                            } else {
                                                try {
                                                    continuation.resume(
                                                        Resource.Error(
                                                            null,
                                                            "No data found for query: $query"
                                                        )
                                                    )
                                                } catch (e: Exception) {
                                                    // Ignored if the continuation was already resumed
                                                }
                                            }
                                        }
                                    } else {
                                        withContext(Dispatchers.Main) {
                                            try {
                                                continuation.resume(
                                                    Resource.Error(
                                                        null,
                                                        "No data found for query: $query"
                                                    )
                                                )
                                            } catch (e: Exception) {
                                                // Ignored if the continuation was already resumed
                                            }
                                        }
                                    }
                                }
                            }
                        )
                    } catch (e: Exception) {
                        // The exception's message becomes the error text, falling back to a fixed
                        // message when it is null.
                        try {
                            continuation.resume(
                                Resource.Error(
                                    null,
                                    e.localizedMessage ?: "Error fetching data"
                                )
                            )
                        } catch (e: Exception) {
                            // Ignored if the continuation was already resumed
                        }
                    }
                }
            }
            // Delivers the final result on the main dispatcher, whichever branch produced it.
            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

}
