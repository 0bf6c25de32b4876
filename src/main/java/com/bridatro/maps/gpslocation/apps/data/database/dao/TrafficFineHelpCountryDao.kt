package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.Dao
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCountryEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseDao

/**
 * Table `traffic_fine_help_country`; BaseDao brings the reads by id and page, the raw query and the writes.
 */
@Dao
interface TrafficFineHelpCountryDao : BaseDao<TrafficFineHelpCountryEntity> {
}
