/*
 * Declares Room access to escape_tale_likes, always filtered by device id: it lists a device's
 * like rows, fetches the row for one story, upserts a row and sums the local like counts.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleLikeEntity

@Dao
interface EscapeTaleLikeDao {
    @Query("SELECT * FROM escape_tale_likes WHERE deviceId = :deviceId")
    fun getAll(deviceId: String): List<EscapeTaleLikeEntity>

    @Query("SELECT * FROM escape_tale_likes WHERE storyId = :storyId AND deviceId = :deviceId LIMIT 1")
    fun getByStoryAndDevice(storyId: Int, deviceId: String): EscapeTaleLikeEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: EscapeTaleLikeEntity)

    /**
     * SUM over no rows gives NULL; COALESCE turns that into 0, so a device with no likes reports 0
     * rather than failing.
     */
    @Query("SELECT COALESCE(SUM(localLikeCount), 0) FROM escape_tale_likes WHERE deviceId = :deviceId")
    suspend fun getTotalLikes(deviceId: String): Int
}
