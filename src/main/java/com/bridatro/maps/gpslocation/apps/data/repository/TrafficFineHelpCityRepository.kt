/*
 * Looks up traffic-fine help cities for one country, reading the local database first and going to
 * the network only when it holds no rows for that country. The public method reports Loading at
 * once, runs the lookup on an IO coroutine and delivers the final Resource on the main thread. The
 * private suspend lookup turns the callback-based network fetch into a single result. Fetched
 * models are stored, then read back from the database before being returned.
 */
package com.bridatro.maps.gpslocation.apps.data.repository

import com.github.cyvirel.json_api.model.Resource
import com.bridatro.maps.gpslocation.apps.data.database.RadarDatabase
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpCityDao
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCityEntity
import com.bridatro.maps.gpslocation.apps.data.database.mapper.TrafficFineHelpCityMapper
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericAPIConfig
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericRepository
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpCityModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The dao handed to the base class is null when getDatabase returns null.
 */
class TrafficFineHelpCityRepository :
    GenericRepository<TrafficFineHelpCityModel, TrafficFineHelpCityEntity>(
        TrafficFineHelpCityModel::class.java,
        GenericAPIConfig("/traffic_fine_help_city"),
        RadarDatabase.getDatabase()?.trafficFineHelpCityDao(),
        TrafficFineHelpCityMapper()
    ) {

    fun getByCountryId(
        countryId: Int,
        callback: (Resource<List<TrafficFineHelpCityModel>>) -> Unit
    ) {
        // The callback therefore fires twice: Loading on the caller's thread, then Success or
        // Error on the main thread.
        callback(Resource.Loading())
        CoroutineScope(Dispatchers.IO).launch {
            val result = findByCountryId(countryId)
            withContext(Dispatchers.Main) {
                callback(result)
            }
        }
    }

    // Failures while resuming the continuation are ignored throughout.
    private suspend fun findByCountryId(countryId: Int): Resource<List<TrafficFineHelpCityModel>> = suspendCoroutine { continuation ->
        val typedDao = dao as? TrafficFineHelpCityDao
            ?: run {
                // Both a null dao and a dao of another type end here as an Error, and no query
                // runs.
                try {
                    continuation.resume(Resource.Error(message = "Database access error"))
                } catch (e: Exception) {
                }
                // Leaving the block after resuming keeps the continuation from being resumed a
                // second time.
                return@suspendCoroutine
            }

        val entities = typedDao.findByCountryId(countryId)
        // Any stored row for the country means the network is skipped.
        if (entities.isNotEmpty()) {
            try {
                continuation.resume(Resource.Success(entities.map { mapper.toModel(it) }))
            } catch (e: Exception) {
            }
        } else {
            try {
                // The country id is sent as text, so 12 becomes "12".
                fetchFromNetwork(modelClass, mutableMapOf(
                    "country_id" to countryId.toString()
                )) { models ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // An empty network answer yields Success with an empty list, not an Error,
                        // and nothing is written.
                        if (models.isNotEmpty()) {
                            val entities = models.map { mapper.toEntity(it) }
                            dao?.insertWithoutDuplicates(entities)

                            // The result is read back from the database rather than taken from the
                            // network models.
                            val updatedDbEntities = typedDao.findByCountryId(countryId)

                            withContext(Dispatchers.Main) {
                                val updatedModels = updatedDbEntities.map { mapper.toModel(it) }
                                try {
                                    continuation.resume(Resource.Success(updatedModels))
                                } catch (e: Exception) {
                                }
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                try {
                                    continuation.resume(Resource.Success(emptyList()))
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                try {
                    // Only exceptions thrown directly by fetchFromNetwork reach this handler, not
                    // ones raised inside its callback.
                    continuation.resume(Resource.Error(message = e.localizedMessage ?: "Error fetching data"))
                } catch (e: Exception) {
                }
            }
        }
    }
}
