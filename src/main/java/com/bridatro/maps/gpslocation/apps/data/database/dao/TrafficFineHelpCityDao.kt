package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCityEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseDao

/**
 * Table `traffic_fine_help_city`; BaseDao brings the reads by id and page, the raw query and the writes.
 */
@Dao
interface TrafficFineHelpCityDao : BaseDao<TrafficFineHelpCityEntity> {
    @Query("SELECT * FROM traffic_fine_help_city WHERE countryId = ?")
    fun findByCountryId(countryId: Int): List<TrafficFineHelpCityEntity>
}
