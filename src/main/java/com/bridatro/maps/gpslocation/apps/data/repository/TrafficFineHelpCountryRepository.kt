/*
 * Gives the traffic fine help country screens their list through GenericRepository, which gets the
 * model class, the API path, the DAO of the app database and the entity mapper from this class.
 * getAllCountries first reports Loading on the caller's thread, then reads the data through the
 * inherited getData2 on the IO dispatcher and hands that result to the same callback on the main
 * thread.
 */
package com.bridatro.maps.gpslocation.apps.data.repository

import com.github.cyvirel.json_api.model.Resource
import com.bridatro.maps.gpslocation.apps.data.database.RadarDatabase
import com.bridatro.maps.gpslocation.apps.data.database.mapper.TrafficFineHelpCountryMapper
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCountryEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseDao
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericAPIConfig
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericRepository
import com.bridatro.maps.gpslocation.apps.data.generic_api.Mapper
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpCountryModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * every collaborator is passed straight to GenericRepository; this class keeps no state of its own
 */
class TrafficFineHelpCountryRepository(
    clazz: Class<*>,
    configAPI: GenericAPIConfig,
    dao: BaseDao<TrafficFineHelpCountryEntity>,
    mapper: Mapper<TrafficFineHelpCountryModel, TrafficFineHelpCountryEntity>
) : GenericRepository<TrafficFineHelpCountryModel, TrafficFineHelpCountryEntity>(clazz, configAPI, dao, mapper) {

    // the form the screens build it by: table traffic_fine_help_country of the app database
    constructor() : this(
        TrafficFineHelpCountryModel::class.java,
        GenericAPIConfig("/traffic_fine_help_country"),
        RadarDatabase.getInstance().trafficFineHelpCountryDao(),
        TrafficFineHelpCountryMapper()
    )

    // Loads the data on the IO dispatcher and delivers the result on the main thread
    fun getAllCountries(callback: (Resource<List<TrafficFineHelpCountryModel>>) -> Unit){
        // sent before the coroutine starts, so the callback always sees Loading before the result
        callback(Resource.Loading())
        CoroutineScope(Dispatchers.IO).launch {
            val data = getData2()
            withContext(Dispatchers.Main){
                callback.invoke(data)
            }
        }
    }
}
