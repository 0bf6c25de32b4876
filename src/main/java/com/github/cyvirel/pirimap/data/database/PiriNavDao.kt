/*
 * Declares the database operations for three tables: search history, saved places and a search
 * cache looked up by query text. Inserts replace a clashing row instead of failing. Reads return
 * the newest rows first. Cache rows are removed by a timestamp cutoff. PiriNavDao_Impl supplies
 * the SQL for each method.
 */
package com.github.cyvirel.pirimap.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.github.cyvirel.pirimap.data.entity.SavedPlaceEntity
import com.github.cyvirel.pirimap.data.entity.SearchCacheEntity
import com.github.cyvirel.pirimap.data.entity.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PiriNavDao {

    // --- History operations ---
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearch(search: SearchHistoryEntity)

    /**
     * Capped at the 20 newest rows. Older rows stay in the table, and nothing here trims them.
     */
    @Query("SELECT * FROM search_history ORDER BY timestamp DESC LIMIT 20")
    suspend fun getLastSearches(): List<SearchHistoryEntity>

    // --- Favorites operations ---
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun savePlace(place: SavedPlaceEntity)

    @Query("DELETE FROM saved_places WHERE osm_id = :osmId")
    suspend fun deleteSavedPlaceByOsmId(osmId: Long)

    /**
     * The Flow form emits again whenever saved_places changes. getSavedPlaces runs the same query
     * only once.
     */
    @Query("SELECT * FROM saved_places ORDER BY saved_at DESC LIMIT :limit")
    fun getAllSavedPlaces(limit: Int): Flow<List<SavedPlaceEntity>>

    @Query("SELECT * FROM saved_places ORDER BY saved_at DESC LIMIT :limit")
    suspend fun getSavedPlaces(limit: Int): List<SavedPlaceEntity>

    // --- Offline Search Cache operations ---
    @Query("SELECT * FROM search_cache WHERE query_key = :queryKey LIMIT 1")
    suspend fun getSearchCache(queryKey: String): SearchCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearchCache(cache: SearchCacheEntity)

    @Query("DELETE FROM search_cache WHERE timestamp < :expireTime")
    suspend fun deleteExpiredSearchCache(expireTime: Long)
}
