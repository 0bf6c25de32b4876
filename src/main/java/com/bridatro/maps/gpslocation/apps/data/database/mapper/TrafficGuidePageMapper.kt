/*
 * Converts traffic guide pages between model and entity. The entity's name enters the model as
 * nameTexts and is written back from the model's nameMap, while the other fields are copied
 * unchanged.
 */
package com.bridatro.maps.gpslocation.apps.data.database.mapper

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficGuidePageEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.Mapper
import com.bridatro.maps.gpslocation.apps.data.model.TrafficGuidePage

class TrafficGuidePageMapper : Mapper<TrafficGuidePage, TrafficGuidePageEntity> {
    override fun toModel(entity: TrafficGuidePageEntity) = TrafficGuidePage(
        id = entity.id,
        categoryNo = entity.categoryNo,
        nameTexts = entity.name,
        content = entity.content,
        imageUrl = entity.imageUrl,
        imageRes = entity.imageRes
    )

    /**
     * `run` makes page the receiver, so the bare names below are the page's properties.
     */
    override fun toEntity(page: TrafficGuidePage) = page.run {
        TrafficGuidePageEntity(
            id = id,
            categoryNo = categoryNo,
            name = nameMap,
            content = content,
            imageUrl = imageUrl,
            imageRes = imageRes
        )
    }
}
