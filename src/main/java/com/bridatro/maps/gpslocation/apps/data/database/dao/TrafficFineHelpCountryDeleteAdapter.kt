/*
 * Room delete adapter for traffic_fine_help_country that removes the single row whose id matches
 * the entity's, whatever its other fields hold.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCountryEntity

internal class TrafficFineHelpCountryDeleteAdapter :
    EntityDeleteOrUpdateAdapter<TrafficFineHelpCountryEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `traffic_fine_help_country` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: TrafficFineHelpCountryEntity) {
    // Binds the id, widened to Long, to the only ?.
    statement.bindLong(1, entity.id.toLong())
  }
}
