/*
 * Describes one row of saved_places, matching column for column the CREATE TABLE statement and
 * validation in PiriNavDatabase_Impl, plus a DiffUtil callback for list adapters.
 */
package com.github.cyvirel.pirimap.data.entity

import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** A place the user has saved. */
@Entity(
    tableName = "saved_places",
    indices = [Index(value = ["osm_id"], unique = true)]
)
/**
 * The default id of 0 lets Room assign the next key on insert. The unique osm_id index keeps one
 * saved row per place.
 */
data class SavedPlaceEntity(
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
    @ColumnInfo(name = "saved_at") val savedAt: Long
) {
    companion object {
        val DIFF = object : DiffUtil.ItemCallback<SavedPlaceEntity>() {
            // Two items count as the same entry only when both id and osmId are equal.
            override fun areItemsTheSame(oldItem: SavedPlaceEntity, newItem: SavedPlaceEntity): Boolean =
                oldItem.id == newItem.id && oldItem.osmId == newItem.osmId
            override fun areContentsTheSame(oldItem: SavedPlaceEntity, newItem: SavedPlaceEntity): Boolean = true
        }
    }
}
