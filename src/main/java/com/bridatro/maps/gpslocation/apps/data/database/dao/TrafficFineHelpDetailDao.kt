package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpDetailEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseDao

/**
 * Table `traffic_fine_help_detail`; BaseDao brings the reads by id and page, the raw query and the writes.
 */
@Dao
interface TrafficFineHelpDetailDao : BaseDao<TrafficFineHelpDetailEntity> {
    @Query("SELECT * FROM traffic_fine_help_detail WHERE countryId = ? AND cityId = ? AND (? IS NULL OR contentLanguageCode = ?)")
    fun findByCountryCityAndLanguage(countryId: Int, cityId: Int, contentLanguageCode: String?): List<TrafficFineHelpDetailEntity>
}
