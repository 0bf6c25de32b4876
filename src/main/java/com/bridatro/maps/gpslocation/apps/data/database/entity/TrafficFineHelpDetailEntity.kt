/*
 * Maps one help text row in traffic_fine_help_detail. The row is tied to a country and a city by
 * plain Int ids, and its content is tagged with a language code.
 */
package com.bridatro.maps.gpslocation.apps.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseEntity

@Entity(tableName = "traffic_fine_help_detail")
data class TrafficFineHelpDetailEntity(
    @PrimaryKey
    override val id: Int,
    val countryId: Int,
    val desc: String,
    val content: String,
    val contentLanguageCode: String,
    val cityId: Int
) : BaseEntity() {
    // Hash and text follow the column order, not the constructor order
    override fun hashCode(): Int {
        // Seeds with id, then folds in each remaining field in column order as result = 31 *
        // result + field. All six fields take part, matching the generated equals.
        var result = id.hashCode()
        result = 31 * result + countryId.hashCode()
        result = 31 * result + cityId.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + contentLanguageCode.hashCode()
        return result
    }

    override fun toString(): String =
        "TrafficFineHelpDetailEntity(id=$id, countryId=$countryId, cityId=$cityId, desc=$desc, content=$content, contentLanguageCode=$contentLanguageCode)"
}
