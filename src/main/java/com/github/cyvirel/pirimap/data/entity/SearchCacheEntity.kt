package com.github.cyvirel.pirimap.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Disk cache for search results — one row per search query. */
@Entity(tableName = "search_cache")
data class SearchCacheEntity(
    @PrimaryKey @ColumnInfo(name = "query_key") val queryKey: String,
    @ColumnInfo(name = "results_json") val resultsJson: String,
    @ColumnInfo(name = "timestamp") val timestamp: Long
)
