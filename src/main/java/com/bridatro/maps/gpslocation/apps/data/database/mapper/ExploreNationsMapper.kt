/*
 * Converts country records between a model that keeps its text fields as maps keyed by language
 * code and a database entity that keeps one string per field. Reading wraps each stored string
 * under the current default language, and writing picks one entry per field, so only one language
 * is ever stored. The detail values sit in a Detail object in the model and are flattened into
 * separate entity columns.
 */
package com.bridatro.maps.gpslocation.apps.data.database.mapper

import com.bridatro.maps.gpslocation.apps.data.database.entity.ExploreNationsEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.Mapper
import com.bridatro.maps.gpslocation.apps.data.model.Detail
import com.bridatro.maps.gpslocation.apps.data.model.ExploreNationsModel
import java.util.Locale

class ExploreNationsMapper : Mapper<ExploreNationsModel, ExploreNationsEntity> {
    /**
     * The stored text is labelled with the default language at read time, not the language it was
     * written in: with the locale set to "de", a stored name "Spain" comes back as mapOf("de" to
     * "Spain").
     */
    override fun toModel(entity: ExploreNationsEntity) = ExploreNationsModel(
        id = entity.id,
        name = mapOf(Locale.getDefault().language to entity.name),
        detail = Detail(
            countryCode = entity.detailCountryCode,
            telephoneCode = entity.detailTelephoneCode,
            population = entity.population,
            timeZone = entity.timeZone
        ),
        location = mapOf(Locale.getDefault().language to entity.location),
        officialLanguages = mapOf(Locale.getDefault().language to entity.officialLanguages),
        capital = mapOf(Locale.getDefault().language to entity.capital),
        currency = mapOf(Locale.getDefault().language to entity.currency),
        imageUrl = entity.imageUrl
    )

    /**
     * The current-locale entry is stored, else the English one; if both are missing it becomes "N/A". A blank population
     * is saved as null.
     */
    override fun toEntity(model: ExploreNationsModel) = ExploreNationsEntity(
        id = model.id,
        name = model.name[Locale.getDefault().language] ?: model.name[Locale.ENGLISH.language] ?: "N/A",
        detailCountryCode = model.detail.countryCode,
        detailTelephoneCode = model.detail.telephoneCode,
        population = model.detail.population.takeUnless { it.isNullOrBlank() },
        timeZone = model.detail.timeZone,
        location = model.location[Locale.getDefault().language] ?: model.location[Locale.ENGLISH.language] ?: "N/A",
        officialLanguages = model.officialLanguages[Locale.getDefault().language] ?: model.officialLanguages[Locale.ENGLISH.language] ?: "N/A",
        capital = model.capital[Locale.getDefault().language] ?: model.capital[Locale.ENGLISH.language] ?: "N/A",
        currency = model.currency[Locale.getDefault().language] ?: model.currency[Locale.ENGLISH.language] ?: "N/A",
        imageUrl = model.imageUrl
    )
}
