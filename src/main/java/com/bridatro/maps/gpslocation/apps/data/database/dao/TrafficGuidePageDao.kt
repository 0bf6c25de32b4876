package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficGuidePageEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseDao

/**
 * Table `traffic_guide_pages`; BaseDao brings the reads by id and page, the raw query and the writes.
 */
@Dao
interface TrafficGuidePageDao : BaseDao<TrafficGuidePageEntity> {
    @Query("SELECT * FROM traffic_guide_pages WHERE categoryNo = ? ORDER BY id")
    fun getPagesByCategoryId(categoryNo: Int): List<TrafficGuidePageEntity>
}
