/*
 * Maps one city row in traffic_fine_help_city. Its countryId is a plain Int, with no declared
 * foreign key or index.
 */
package com.bridatro.maps.gpslocation.apps.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseEntity

@Entity(tableName = "traffic_fine_help_city")
data class TrafficFineHelpCityEntity(
    @PrimaryKey
    override val id: Int,
    val countryId: Int,
    val cityName: String,
    val isActive: Boolean
) : BaseEntity()
