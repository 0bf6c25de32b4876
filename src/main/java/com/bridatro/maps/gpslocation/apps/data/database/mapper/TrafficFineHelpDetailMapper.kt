/*
 * Converts traffic-fine help details between a model that holds its content as a map of strings
 * and an entity that stores that map as one JSON text column. One Gson instance serves both
 * directions.
 */
package com.bridatro.maps.gpslocation.apps.data.database.mapper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpDetailEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.Mapper
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpDetailModel

class TrafficFineHelpDetailMapper : Mapper<TrafficFineHelpDetailModel, TrafficFineHelpDetailEntity> {

    private val gson = Gson()


    override fun toModel(entity: TrafficFineHelpDetailEntity): TrafficFineHelpDetailModel {
        // The TypeToken keeps the Map<String, String> type arguments at runtime, so Gson builds a
        // map of strings instead of guessing the value types.
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        return TrafficFineHelpDetailModel(
            id = entity.id,
            countryId = entity.countryId,
            cityId = entity.cityId,
            desc = entity.desc,
            content = gson.fromJson(entity.content, mapType),
            contentLanguageCode = entity.contentLanguageCode
        )
    }

    override fun toEntity(model: TrafficFineHelpDetailModel) = with(model) {
        TrafficFineHelpDetailEntity(
            id = id,
            countryId = countryId,
            desc = desc,
            content = gson.toJson(content),
            contentLanguageCode = contentLanguageCode,
            cityId = cityId
        )
    }
}
