/*
 * Maps one guide page in traffic_guide_pages. The class-level @TypeConverters lets Room store the
 * name and content maps through MapStringConverter, and categoryNo is a plain Int.
 */
package com.bridatro.maps.gpslocation.apps.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.bridatro.maps.gpslocation.apps.data.database.converters.MapStringConverter
import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseEntity

@Entity(tableName = "traffic_guide_pages")
@TypeConverters(MapStringConverter::class)
data class TrafficGuidePageEntity(
    @PrimaryKey
    override val id: Int,
    val categoryNo: Int,
    val name: Map<String, String>,
    val content: Map<String, String>,
    val imageUrl: String,
    val imageRes: Int
) : BaseEntity()
