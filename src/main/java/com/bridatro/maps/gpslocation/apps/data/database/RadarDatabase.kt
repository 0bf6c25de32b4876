/*
 * Defines the Room database "radar_database", which holds eight entity tables, uses
 * MapStringConverter for column types, and has one DAO accessor per table. The companion keeps a
 * single instance, built lazily from the ContextShare context. getDatabase and getInstance both
 * return that same object.
 */
package com.bridatro.maps.gpslocation.apps.data.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.data.database.converters.MapStringConverter
import com.bridatro.maps.gpslocation.apps.data.database.dao.EscapeTaleDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.EscapeTaleLikeDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.ExploreNationsDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpCityDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpCountryDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpDetailDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficGuidePageDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.VideoDao
import com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleEntity
import com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleLikeEntity
import com.bridatro.maps.gpslocation.apps.data.database.entity.ExploreNationsEntity
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCityEntity
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCountryEntity
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpDetailEntity
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficGuidePageEntity
import com.bridatro.maps.gpslocation.apps.data.database.entity.VideoEntity

/**
 * Because exportSchema is false, no schema file is written. Raising version past 9 without a
 * Migration triggers the destructive fallback set below, so the tables come back empty.
 */
@Database(
    entities = [
        ExploreNationsEntity::class,
        TrafficGuidePageEntity::class,
        TrafficFineHelpCountryEntity::class,
        TrafficFineHelpCityEntity::class,
        TrafficFineHelpDetailEntity::class,
        EscapeTaleEntity::class,
        EscapeTaleLikeEntity::class,
        VideoEntity::class,
    ],
    exportSchema = false, version = 9
)
@TypeConverters(MapStringConverter::class)
abstract class RadarDatabase : RoomDatabase() {
    abstract fun exploreNationsDao(): ExploreNationsDao

    abstract fun trafficGuidePageDao(): TrafficGuidePageDao

    abstract fun trafficFineHelpCountryDao(): TrafficFineHelpCountryDao

    abstract fun trafficFineHelpCityDao(): TrafficFineHelpCityDao

    abstract fun trafficFineHelpDetailDao(): TrafficFineHelpDetailDao

    abstract fun escapeTaleDao(): EscapeTaleDao

    abstract fun escapeTaleLikeDao(): EscapeTaleLikeDao

    abstract fun videoDao(): VideoDao

    companion object {
        private var INSTANCE: RadarDatabase? = null

        @Synchronized
        fun getDatabase(): RadarDatabase {
            // The context is read on every call but used only for the first build.
            val context = ContextShare.currentContext

            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(
                    context,
                    RadarDatabase::class.java,
                    "radar_database"
                )
                    .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                    .fallbackToDestructiveMigration(true)
                    .build()
            }
            // INSTANCE was assigned above under the same lock, so the !! can't fail here.
            return INSTANCE!!
        }

        // the name the fragments call it by
        fun getInstance(): RadarDatabase = getDatabase()
    }
}
