/*
 * Defines the Room database for the history, saved-place and cache tables. getDatabase builds one
 * shared instance on the first call and returns it afterwards.
 */
package com.github.cyvirel.pirimap.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.github.cyvirel.pirimap.data.entity.SavedPlaceEntity
import com.github.cyvirel.pirimap.data.entity.SearchCacheEntity
import com.github.cyvirel.pirimap.data.entity.SearchHistoryEntity

/**
 * Raising version without a migration erases all stored data, because the builder falls back to
 * destructive migration.
 */
@Database(
    entities = [
        SearchHistoryEntity::class,
        SavedPlaceEntity::class,
        SearchCacheEntity::class
    ],
    version = 3,
    exportSchema = false
)
abstract class PiriNavDatabase : RoomDatabase() {

    abstract fun piriNavDao(): PiriNavDao

    companion object {
        @Volatile
        private var INSTANCE: PiriNavDatabase? = null

        fun getDatabase(context: Context): PiriNavDatabase {
            // The volatile read skips the lock once the instance is built, and the second check
            // inside synchronized keeps two threads from building separate instances.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    PiriNavDatabase::class.java,
                    "pocket_map_db"
                )
                .fallbackToDestructiveMigration(true)
                .build().also { INSTANCE = it }
            }
        }
    }
}
