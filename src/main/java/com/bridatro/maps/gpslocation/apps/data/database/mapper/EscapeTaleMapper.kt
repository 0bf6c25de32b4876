/*
 * Copies the eight fields of an EscapeTale one to one into its database entity and back, with no
 * conversion, so a tale comes back from the database unchanged.
 */
package com.bridatro.maps.gpslocation.apps.data.database.mapper

import com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.Mapper
import com.bridatro.maps.gpslocation.apps.data.model.EscapeTale

/**
 * Both functions list the same fields, so a field added to one side must be added to both or it is
 * lost on storage.
 */
class EscapeTaleMapper : Mapper<EscapeTale, EscapeTaleEntity> {
    override fun toModel(entity: EscapeTaleEntity) = EscapeTale(
        id = entity.id,
        deviceId = entity.deviceId,
        name = entity.name,
        place = entity.place,
        date = entity.date,
        likeCount = entity.likeCount,
        story = entity.story,
        isFavorite = entity.isFavorite
    )

    override fun toEntity(tale: EscapeTale) = EscapeTaleEntity(
        id = tale.id,
        deviceId = tale.deviceId,
        name = tale.name,
        place = tale.place,
        date = tale.date,
        likeCount = tale.likeCount,
        story = tale.story,
        isFavorite = tale.isFavorite
    )
}
