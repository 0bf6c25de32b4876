/*
 * Describes one row of search_history, matching the columns checked in PiriNavDatabase_Impl's
 * validation.
 */
package com.github.cyvirel.pirimap.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "search_history",
    indices = [Index(value = ["osm_id"], unique = true)]
)
/**
 * Its shape matches SavedPlaceEntity except that timestamp replaces savedAt. The default id of 0
 * lets Room assign the key, and the unique osm_id index keeps one history row per place.
 */
data class SearchHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "osm_id") val osmId: Long,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "country") val country: String?,
    @ColumnInfo(name = "country_code") val countryCode: String?,
    @ColumnInfo(name = "district") val district: String?,
    @ColumnInfo(name = "county") val county: String?,
    @ColumnInfo(name = "state") val state: String?,
    @ColumnInfo(name = "postcode") val postCode: String?,
    @ColumnInfo(name = "osm_value") val osmValue: String?,
    @ColumnInfo(name = "lat") val latitude: Double,
    @ColumnInfo(name = "lng") val longitude: Double,
    @ColumnInfo(name = "timestamp") val timestamp: Long
)
