/*
 * Maps one country row in traffic_fine_help_country, keyed by a supplied id. The indexes on
 * countryCode, name and isActive let lookups by code and filters on active countries use an index.
 */
package com.bridatro.maps.gpslocation.apps.data.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseEntity

@Entity(
    tableName = "traffic_fine_help_country",
    indices = [
        Index(value = ["countryCode"]),
        Index(value = ["name"]),
        Index(value = ["isActive"])
    ]
)
data class TrafficFineHelpCountryEntity(
    @PrimaryKey
    override val id: Int,
    val name: String,
    val countryCode: String,
    val isActive: Boolean
) : BaseEntity()
