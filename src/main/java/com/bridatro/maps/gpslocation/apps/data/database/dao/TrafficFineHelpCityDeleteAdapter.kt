/*
 * Room delete adapter for traffic_fine_help_city that removes one row matched by the entity's id,
 * ignoring its other fields.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCityEntity

internal class TrafficFineHelpCityDeleteAdapter :
    EntityDeleteOrUpdateAdapter<TrafficFineHelpCityEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `traffic_fine_help_city` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: TrafficFineHelpCityEntity) {
    // The id, widened to Long, fills the single ? in the WHERE clause.
    statement.bindLong(1, entity.id.toLong())
  }
}
