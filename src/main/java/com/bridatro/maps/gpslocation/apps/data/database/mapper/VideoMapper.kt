/*
 * Converts videos between model and entity, copying id, URL and category unchanged. The entity's
 * name enters the model as nameTexts and is written back from nameMap.
 */
package com.bridatro.maps.gpslocation.apps.data.database.mapper

import com.bridatro.maps.gpslocation.apps.data.database.entity.VideoEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.Mapper
import com.bridatro.maps.gpslocation.apps.data.model.Video

class VideoMapper : Mapper<Video, VideoEntity> {
    override fun toModel(entity: VideoEntity) = Video(
        id = entity.id,
        nameTexts = entity.name,
        videoUrl = entity.videoUrl,
        category = entity.category
    )

    override fun toEntity(video: Video) = VideoEntity(
        id = video.id,
        name = video.nameMap,
        videoUrl = video.videoUrl,
        category = video.category
    )
}
