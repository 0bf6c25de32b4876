/*
 * Room insert adapter that writes one TrafficFineHelpCountryEntity into traffic_fine_help_country;
 * with OR ABORT a constraint violation such as a repeated id throws instead of replacing.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCountryEntity

internal class TrafficFineHelpCountryInsertAdapter : EntityInsertAdapter<TrafficFineHelpCountryEntity>() {
  protected override fun createQuery(): String = "INSERT OR ABORT INTO `traffic_fine_help_country` (`id`,`name`,`countryCode`,`isActive`) VALUES (?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: TrafficFineHelpCountryEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.name)
    statement.bindText(3, entity.countryCode)
    // isActive becomes 1 or 0 because SQLite stores Booleans as integers.
    val _tmp: Int = if (entity.isActive) 1 else 0
    statement.bindLong(4, _tmp.toLong())
  }
}
