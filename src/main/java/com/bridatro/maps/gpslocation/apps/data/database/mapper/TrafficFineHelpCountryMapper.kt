/*
 * Converts a traffic-fine help country between a model whose name is a map keyed by language code
 * and an entity with one name string; the other fields are copied unchanged.
 */
package com.bridatro.maps.gpslocation.apps.data.database.mapper

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCountryEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.Mapper
import com.bridatro.maps.gpslocation.apps.data.model.TrafficFineHelpCountryModel
import java.util.Locale

class TrafficFineHelpCountryMapper : Mapper<TrafficFineHelpCountryModel, TrafficFineHelpCountryEntity> {
    override fun toModel(entity: TrafficFineHelpCountryEntity) = with(entity) {
        TrafficFineHelpCountryModel(
            id = id,
            name = mapOf(Locale.getDefault().language to entity.name),
            countryCode = countryCode,
            isActive = isActive
        )
    }

    /**
     * The stored name is the default-language entry, else the "en" one, else "N/A". A model with
     * only mapOf("fr" to "Suisse") under an English locale is stored as "N/A".
     */
    override fun toEntity(model: TrafficFineHelpCountryModel) = with(model) {
        TrafficFineHelpCountryEntity(
            id = id,
            name = model.name[Locale.getDefault().language]
                ?: model.name["en"]
                ?: "N/A",
            countryCode = countryCode,
            isActive = isActive
        )
    }
}
