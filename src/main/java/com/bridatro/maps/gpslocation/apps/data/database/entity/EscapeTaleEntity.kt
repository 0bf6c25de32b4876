/*
 * Declares the Room row for the escape_tales table. It is keyed by a supplied id, and its
 * deviceId, date and name columns are indexed so that filtering or sorting on them avoids a full
 * scan.
 */
package com.bridatro.maps.gpslocation.apps.data.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseEntity

@Entity(
    tableName = "escape_tales",
    indices = [
        Index(value = ["deviceId"]),
        Index(value = ["date"]),
        Index(value = ["name"])
    ]
)
data class EscapeTaleEntity(
    @PrimaryKey
    override val id: Int,
    val deviceId: String,
    val name: String,
    val place: String,
    val date: String,
    val likeCount: Int,
    val story: Map<String, String>,
    val isFavorite: Boolean
) : BaseEntity()
