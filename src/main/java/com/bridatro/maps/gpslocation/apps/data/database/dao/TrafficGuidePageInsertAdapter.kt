/*
 * Inserts a TrafficGuidePageEntity into traffic_guide_pages. The owning TrafficGuidePageDao_Impl
 * is passed in so bind can reach its __mapStringConverter. name and content go through
 * fromMapString before binding, and the other four columns are bound directly.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficGuidePageEntity

internal class TrafficGuidePageInsertAdapter(
    private val __dao: TrafficGuidePageDao_Impl,
) : EntityInsertAdapter<TrafficGuidePageEntity>() {
    /**
     * OR ABORT fails the insert on a constraint conflict rather than overwriting the existing row.
     */
    public override fun createQuery(): String = "INSERT OR ABORT INTO `traffic_guide_pages` (`id`,`categoryNo`,`name`,`content`,`imageUrl`,`imageRes`) VALUES (?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: TrafficGuidePageEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.categoryNo.toLong())
        // name is not bound as it is: fromMapString turns it into the String that the name column
        // stores. content gets the same treatment below.
        val mappedName: String = __dao.__mapStringConverter.fromMapString(entity.name)
        statement.bindText(3, mappedName)
        val mappedContent: String = __dao.__mapStringConverter.fromMapString(entity.content)
        statement.bindText(4, mappedContent)
        statement.bindText(5, entity.imageUrl)
        // imageRes is widened to Long because bindLong is the integer binder used for every
        // numeric column here.
        statement.bindLong(6, entity.imageRes.toLong())
    }
}
