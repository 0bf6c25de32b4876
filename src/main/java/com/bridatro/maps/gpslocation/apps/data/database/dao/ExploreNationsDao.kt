package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridatro.maps.gpslocation.apps.data.database.entity.ExploreNationsEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseDao

/**
 * Table `explore_nations`; BaseDao brings the reads by id and page, the raw query and the writes.
 */
@Dao
interface ExploreNationsDao : BaseDao<ExploreNationsEntity> {
    @Query("SELECT * FROM explore_nations WHERE name LIKE ? || '%'")
    fun findByName(query: String): List<ExploreNationsEntity>
}
