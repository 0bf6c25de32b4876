package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.Dao
import com.bridatro.maps.gpslocation.apps.data.database.entity.VideoEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseDao

/**
 * Table `videos`; BaseDao brings the reads by id and page, the raw query and the writes.
 */
@Dao
interface VideoDao : BaseDao<VideoEntity> {
}
