/*
 * Room queries over the radar_poi table, pairing y with latitude and x with longitude in the
 * bounding-box query; reads return RadarPoiEntity lists.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity

@Dao
interface RadarDao {

    @Query(
        """
        SELECT * FROM radar_poi
        WHERE y BETWEEN :minLat AND :maxLat
        AND x BETWEEN :minLon AND :maxLon
    """
    )
    fun getRadarsInBoundingBox(
        minLat: Double,
        maxLat: Double,
        minLon: Double,
        maxLon: Double
    ): List<RadarPoiEntity>


    /**
     * Ranks by |x − lon| + |y − lat| in degrees with no LIMIT, so every row with speed ≥ 0 comes
     * back; x=10.0, y=50.0 against lon=10.1, lat=49.9 scores 0.2.
     */
    @Query("SELECT * FROM radar_poi WHERE speed >= 0 ORDER BY ABS(x - :lon) + ABS(y - :lat) ASC")
    suspend fun getNearestPoints(lon: Double, lat: Double): List<RadarPoiEntity>


    @Query("SELECT * FROM radar_poi")
    fun get(): List<RadarPoiEntity>

    @Query("SELECT COUNT(*) FROM radar_poi")
    suspend fun count(): Int

    @Insert
    suspend fun insert(vararg entity: RadarPoiEntity)

    @Insert
    suspend fun insertAll(entities: List<RadarPoiEntity>)

    @Query("DELETE FROM radar_poi")
    suspend fun deleteAll()

}
