package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseDao

/**
 * Table `escape_tales`; BaseDao brings the reads by id and page, the raw query and the writes.
 */
@Dao
interface EscapeTaleDao : BaseDao<EscapeTaleEntity> {
    @Query("SELECT * FROM escape_tales")
    fun getAllEntities(): List<EscapeTaleEntity>

    @Query("SELECT * FROM escape_tales WHERE deviceId = ?")
    fun getByDeviceId(deviceId: String): List<EscapeTaleEntity>
}
