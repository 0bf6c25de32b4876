/*
 * Deletes one videos row for each VideoEntity, matched by id only. bind fills the single
 * placeholder of the query from createQuery.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.entity.VideoEntity

internal class VideoDeleteAdapter : EntityDeleteOrUpdateAdapter<VideoEntity>() {
    public override fun createQuery(): String = "DELETE FROM `videos` WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: VideoEntity) {
        // Only id decides the row; name, videoUrl and category are not read.
        statement.bindLong(1, entity.id.toLong())
    }
}
