/*
 * Maps one video in the videos table. Name is a string map stored through MapStringConverter, and
 * category is an Int-valued map stored through MapIntConverter, both registered on this class.
 */
package com.bridatro.maps.gpslocation.apps.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.bridatro.maps.gpslocation.apps.data.database.converters.MapIntConverter
import com.bridatro.maps.gpslocation.apps.data.database.converters.MapStringConverter
import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseEntity

@Entity(tableName = "videos")
@TypeConverters(MapStringConverter::class, MapIntConverter::class)
data class VideoEntity(
    @PrimaryKey override val id: Int,
    val name: Map<String, String>,
    val videoUrl: String,
    val category: Map<String, Int>
) : BaseEntity()
