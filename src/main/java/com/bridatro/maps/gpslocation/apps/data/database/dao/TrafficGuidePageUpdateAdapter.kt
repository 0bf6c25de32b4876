/*
 * Updates a traffic_guide_pages row in place from a TrafficGuidePageEntity, matched by id. As in
 * the insert adapter, bind converts name and content through the dao's __mapStringConverter. It
 * binds the six SET values in column order, then binds id again for the WHERE clause.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficGuidePageEntity

internal class TrafficGuidePageUpdateAdapter(
    private val __dao: TrafficGuidePageDao_Impl,
) : EntityDeleteOrUpdateAdapter<TrafficGuidePageEntity>() {
    /**
     * id appears in both SET and WHERE, and both get entity.id, so the row's key is rewritten to
     * itself.
     */
    public override fun createQuery(): String = "UPDATE OR ABORT `traffic_guide_pages` SET `id` = ?,`categoryNo` = ?,`name` = ?,`content` = ?,`imageUrl` = ?,`imageRes` = ? WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: TrafficGuidePageEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.categoryNo.toLong())
        // Uses the same conversion as the insert adapter, so updated rows keep name in the same
        // text form as inserted ones.
        val mappedName: String = __dao.__mapStringConverter.fromMapString(entity.name)
        statement.bindText(3, mappedName)
        val mappedContent: String = __dao.__mapStringConverter.fromMapString(entity.content)
        statement.bindText(4, mappedContent)
        statement.bindText(5, entity.imageUrl)
        statement.bindLong(6, entity.imageRes.toLong())
        // Placeholder 7 chooses the row to change; if no row has this id, the update affects
        // nothing.
        statement.bindLong(7, entity.id.toLong())
    }
}
