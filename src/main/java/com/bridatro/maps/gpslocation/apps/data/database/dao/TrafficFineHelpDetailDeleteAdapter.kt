/*
 * Deletes one row of traffic_fine_help_detail for a TrafficFineHelpDetailEntity. It matches the
 * row by id alone, and bind fills the single placeholder of the query from createQuery.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpDetailEntity

internal class TrafficFineHelpDetailDeleteAdapter :
    EntityDeleteOrUpdateAdapter<TrafficFineHelpDetailEntity>() {
    public override fun createQuery(): String = "DELETE FROM `traffic_fine_help_detail` WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: TrafficFineHelpDetailEntity) {
        // Only id is bound, so the entity's other fields play no part in choosing the row.
        statement.bindLong(1, entity.id.toLong())
    }
}
