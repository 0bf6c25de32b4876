package com.bridatro.maps.gpslocation.apps.data.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "radar_poi",
    indices = [Index(value = ["x", "y"]), Index(value = ["type"]), Index(value = ["speed"])]
)
/**
 * A null id lets Room assign the row id on insert. Because distance is mutable, changing it alters
 * equality and hash.
 */
data class RadarPoiEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val x: Double,
    val y: Double,
    val speed: Int,
    val type: Int,
    val angle: Int,
    var distance: Int,
    val direction: Int
) {
    // y is the latitude and x the longitude (RadarPoiRepository reads them under these names)
    val latitude: Double get() = y
    val longitude: Double get() = x
}
