/*
 * Describes one country row in explore_nations, keyed by a supplied id and indexed on name,
 * detailCountryCode and capital. Population is the only nullable column, so readers must handle
 * rows without it.
 */
package com.bridatro.maps.gpslocation.apps.data.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseEntity

@Entity(
    tableName = "explore_nations",
    indices = [
        Index(value = ["name"]),
        Index(value = ["detailCountryCode"]),
        Index(value = ["capital"])
    ]
)
data class ExploreNationsEntity(
    @PrimaryKey
    override val id: Int,
    val name: String,
    val detailCountryCode: String,
    val detailTelephoneCode: String,
    val population: String?,
    val timeZone: String,
    val location: String,
    val officialLanguages: String,
    val capital: String,
    val currency: String,
    val imageUrl: String
) : BaseEntity()
