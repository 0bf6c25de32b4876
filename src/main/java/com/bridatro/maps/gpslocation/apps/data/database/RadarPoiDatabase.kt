/*
 * Declares a Room database holding only the radar_poi table at schema version 1, with its schema
 * exported, and a shared INSTANCE field whose @Volatile write by one thread is seen by the others.
 */
package com.bridatro.maps.gpslocation.apps.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.bridatro.maps.gpslocation.apps.data.database.dao.RadarDao
import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity

@Database(entities = [RadarPoiEntity::class], version = 1, exportSchema = true)
abstract class RadarPoiDatabase : RoomDatabase() {

    abstract fun radarDao(): RadarDao

    companion object {
        @Volatile
        var INSTANCE: RadarPoiDatabase? = null

        // RadarPoiRepository builds the instance while holding this lock
        val LOCK = Any()
    }
}
