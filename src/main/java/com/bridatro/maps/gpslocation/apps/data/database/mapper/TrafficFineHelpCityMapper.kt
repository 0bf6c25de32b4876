/*
 * Copies the four fields of a traffic-fine help city between model and entity unchanged, with
 * `with` making the source object the receiver.
 */
package com.bridatro.maps.gpslocation.apps.data.database.mapper

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCityEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.Mapper
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpCityModel

class TrafficFineHelpCityMapper : Mapper<TrafficFineHelpCityModel, TrafficFineHelpCityEntity> {
    override fun toModel(entity: TrafficFineHelpCityEntity) = with(entity) {
        TrafficFineHelpCityModel(id = id, countryId = countryId, cityName = cityName, isActive = isActive)
    }

    /**
     * The countryId is carried across as is and is not checked against any country row here.
     */
    override fun toEntity(model: TrafficFineHelpCityModel) = with(model) {
        TrafficFineHelpCityEntity(id = id, countryId = countryId, cityName = cityName, isActive = isActive)
    }
}
