/*
 * Room insert adapter that writes one TrafficFineHelpCityEntity into traffic_fine_help_city,
 * throwing if a constraint such as a duplicate id is violated.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCityEntity

internal class TrafficFineHelpCityInsertAdapter : EntityInsertAdapter<TrafficFineHelpCityEntity>() {
  protected override fun createQuery(): String = "INSERT OR ABORT INTO `traffic_fine_help_city` (`id`,`countryId`,`cityName`,`isActive`) VALUES (?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: TrafficFineHelpCityEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindLong(2, entity.countryId.toLong())
    statement.bindText(3, entity.cityName)
    // SQLite has no Boolean column type, so isActive is stored as 1 for true and 0 for false.
    val _tmp: Int = if (entity.isActive) 1 else 0
    statement.bindLong(4, _tmp.toLong())
  }
}
