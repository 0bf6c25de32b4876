/*
 * Updates a videos row in place from a VideoEntity, matched by id. bind converts name with
 * fromMapString and category with fromMapInt through the dao. It fills the four SET placeholders
 * in column order and binds id again as the fifth, for WHERE.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.entity.VideoEntity

internal class VideoUpdateAdapter(
    private val __dao: VideoDao_Impl,
) : EntityDeleteOrUpdateAdapter<VideoEntity>() {
    /**
     * The SET list includes id with the same value as WHERE, so the row's key stays unchanged.
     */
    public override fun createQuery(): String = "UPDATE OR ABORT `videos` SET `id` = ?,`name` = ?,`videoUrl` = ?,`category` = ? WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: VideoEntity) {
        statement.bindLong(1, entity.id.toLong())
        val mappedName: String = __dao.__mapStringConverter.fromMapString(entity.name)
        statement.bindText(2, mappedName)
        statement.bindText(3, entity.videoUrl)
        // Converted the same way as in the insert adapter, so category stays text in both paths.
        val mappedCategory: String = __dao.__mapIntConverter.fromMapInt(entity.category)
        statement.bindText(4, mappedCategory)
        // Placeholder 5 selects the row; an id with no match updates nothing.
        statement.bindLong(5, entity.id.toLong())
    }
}
