/*
 * Inserts a VideoEntity into videos using two converters from the passed VideoDao_Impl.
 * fromMapString converts name and fromMapInt converts category, and both results are bound as text
 * alongside id and videoUrl.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.entity.VideoEntity

internal class VideoInsertAdapter(
    private val __dao: VideoDao_Impl,
) : EntityInsertAdapter<VideoEntity>() {
    /**
     * OR ABORT fails the insert on a constraint conflict instead of replacing the row.
     */
    public override fun createQuery(): String = "INSERT OR ABORT INTO `videos` (`id`,`name`,`videoUrl`,`category`) VALUES (?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: VideoEntity) {
        statement.bindLong(1, entity.id.toLong())
        val mappedName: String = __dao.__mapStringConverter.fromMapString(entity.name)
        statement.bindText(2, mappedName)
        statement.bindText(3, entity.videoUrl)
        // category is stored as text, not as an integer, because fromMapInt returns a String.
        val mappedCategory: String = __dao.__mapIntConverter.fromMapInt(entity.category)
        statement.bindText(4, mappedCategory)
    }
}
