/*
 * Deletes one traffic_guide_pages row for each TrafficGuidePageEntity, matched by id only. bind
 * fills the single placeholder of the query from createQuery.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficGuidePageEntity

internal class TrafficGuidePageDeleteAdapter : EntityDeleteOrUpdateAdapter<TrafficGuidePageEntity>()
    {
    public override fun createQuery(): String = "DELETE FROM `traffic_guide_pages` WHERE `id` = ?"

    public override fun bind(statement: SQLiteStatement, entity: TrafficGuidePageEntity) {
        // Other fields are not read, so an entity whose content differs from the stored row still
        // deletes the row with its id.
        statement.bindLong(1, entity.id.toLong())
    }
}
