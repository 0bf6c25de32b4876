/*
 * Serves traffic-fine help details for a country and city, reading the local table first and going
 * to the network only when no stored row matches. Both public methods run the private suspending
 * fetch on the IO dispatcher and hand its result to a callback on the main dispatcher. The fetch
 * turns the DAO lookup and the callback-based network call into one suspension that resumes with a
 * Success or an Error. Fetched rows are inserted first and then read back, so the result always
 * comes from the table.
 */
package com.bridatro.maps.gpslocation.apps.data.repository

import com.github.cyvirel.json_api.model.Resource
import com.bridatro.maps.gpslocation.apps.data.database.RadarDatabase
import com.bridatro.maps.gpslocation.apps.data.database.mapper.TrafficFineHelpDetailMapper
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpDetailDao
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpDetailEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseDao
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericAPIConfig
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericRepository
import com.bridatro.maps.gpslocation.apps.data.generic_api.Mapper
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpDetailModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passes the class, API config, DAO and mapper to the generic repository; the fetch below also
 * needs the DAO to be a TrafficFineHelpDetailDao.
 */
class TrafficFineHelpDetailRepository(
    clazz: Class<*>,
    config: GenericAPIConfig,
    dao: BaseDao<TrafficFineHelpDetailEntity>,
    mapper: Mapper<TrafficFineHelpDetailModel, TrafficFineHelpDetailEntity>,
) : GenericRepository<TrafficFineHelpDetailModel, TrafficFineHelpDetailEntity>(
    clazz,
    config,
    dao,
    mapper,
) {

    // the form the screens build it by: table traffic_fine_help_detail of the app database
    constructor() : this(
        TrafficFineHelpDetailModel::class.java,
        GenericAPIConfig("/traffic_fine_help_detail"),
        RadarDatabase.getInstance().trafficFineHelpDetailDao(),
        TrafficFineHelpDetailMapper()
    )

    /**
     * Passes null for the language and keeps each distinct code in first-seen order, so rows coded
     * en, fr, en give [en, fr]; a result with no data gives an empty list.
     */
    fun getByContentLanguageCodes(
        countryId: Int,
        cityId: Int,
        callback: (List<String>) -> Unit,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val fetchResult = fetchByCountryAndCity(countryId, cityId, null)
            withContext(Dispatchers.Main) {
                val languages = fetchResult.data.orEmpty()
                    .map { it.contentLanguageCode }
                    .toSet()
                    .toList()
                callback.invoke(languages)
            }
        }
    }

    fun getByCountryAndCity(
        countryId: Int,
        cityId: Int,
        contentLanguageCode: String,
        callback: (Resource<List<TrafficFineHelpDetailModel>>) -> Unit,
    ) {
        // Loading is delivered at once on the caller's thread, before the background work starts,
        // so the callback sees it before the final result.
        callback.invoke(Resource.Loading())
        CoroutineScope(Dispatchers.IO).launch {
            val fetchResult = fetchByCountryAndCity(countryId, cityId, contentLanguageCode)
            withContext(Dispatchers.Main) {
                callback.invoke(fetchResult)
            }
        }
    }

    // Every resume is guarded: a continuation that was already resumed throws.
    private suspend fun fetchByCountryAndCity(
        countryId: Int,
        cityId: Int,
        contentLanguageCode: String?,
    ): Resource<List<TrafficFineHelpDetailModel>> = suspendCoroutine { cont ->
        val detailDao = dao as? TrafficFineHelpDetailDao
        // Any other DAO type ends the fetch with an Error, without a query or a network call.
        if (detailDao == null) {
            try {
                cont.resume(Resource.Error(message = "Database access error"))
            } catch (e: Exception) {
            }
            return@suspendCoroutine
        }

        // Runs on whatever thread resumed the coroutine, which is IO for both public callers.
        val localDetails = detailDao.findByCountryCityAndLanguage(
            countryId,
            cityId,
            contentLanguageCode,
        )

        // A local hit returns without the network; an empty list falls through to the fetch.
        if (localDetails.isNotEmpty()) {
            val models = localDetails.map { mapper.entityToModel(it) }
            try {
                cont.resume(Resource.Success(models))
            } catch (e: Exception) {
            }
            return@suspendCoroutine
        }

        try {
            // The network query filters only by country and city, so rows in every language for
            // the place are stored.
            val queryParams = mapOf(
                "country_id" to countryId.toString(),
                "city_id" to cityId.toString(),
            )
            // The network result arrives through a callback; the insert and re-read happen in a
            // new IO coroutine, and resumption happens on the main dispatcher.
            fetchFromNetwork(clazz, queryParams) { fetched ->
                CoroutineScope(Dispatchers.IO).launch {
                    if (fetched.isEmpty()) {
                        withContext(Dispatchers.Main) {
                            try {
                                cont.resume(Resource.Error(message = "No detail found"))
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        // If the fetched rows are all in other languages, the re-read below is
                        // empty and the result is a Success with an empty list.
                        dao?.insertWithoutDuplicates(fetched.map { mapper.modelToEntity(it) })
                        // The requested language narrows the stored rows for this country and
                        // city; a null language returns every language.
                        val refreshed = detailDao.findByCountryCityAndLanguage(countryId, cityId, contentLanguageCode)
                        withContext(Dispatchers.Main) {
                            val models = refreshed.map { mapper.entityToModel(it) }
                            try {
                                cont.resume(Resource.Success(models))
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An exception thrown while starting the network call becomes an Error carrying its
            // message, or fallback text when there is none.
            try {
                cont.resume(Resource.Error(message = e.localizedMessage ?: "Error fetching data"))
            } catch (e2: Exception) {
            }
        }
    }
}
