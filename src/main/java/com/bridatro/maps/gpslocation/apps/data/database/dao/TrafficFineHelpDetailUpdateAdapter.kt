/*
 * Rewrites an existing traffic_fine_help_detail row from a TrafficFineHelpDetailEntity, finding it
 * by id. bind fills seven placeholders: the first six for the SET list in column order, the last
 * for the WHERE clause.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpDetailEntity

internal class TrafficFineHelpDetailUpdateAdapter :
    EntityDeleteOrUpdateAdapter<TrafficFineHelpDetailEntity>() {
    /**
     * The SET list also assigns id, but placeholders 1 and 7 both get entity.id, so the key is
     * written back unchanged.
     */
    public override fun createQuery(): String = "UPDATE OR ABORT `traffic_fine_help_detail` SET `id` = ?,`countryId` = ?,`cityId` = ?,`desc` = ?,`content` = ?,`contentLanguageCode` = ? WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: TrafficFineHelpDetailEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.countryId.toLong())
        statement.bindLong(3, entity.cityId.toLong())
        statement.bindText(4, entity.desc)
        statement.bindText(5, entity.content)
        statement.bindText(6, entity.contentLanguageCode)
        // Placeholder 7 picks the row; if no row has this id, nothing changes.
        statement.bindLong(7, entity.id.toLong())
    }
}
