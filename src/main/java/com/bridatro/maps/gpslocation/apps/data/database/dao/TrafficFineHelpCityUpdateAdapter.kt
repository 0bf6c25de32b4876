/*
 * Room update adapter that overwrites all four columns of the traffic_fine_help_city row whose id
 * equals the entity's id; OR ABORT turns a constraint violation into an exception.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCityEntity

internal class TrafficFineHelpCityUpdateAdapter :
    EntityDeleteOrUpdateAdapter<TrafficFineHelpCityEntity>() {
  protected override fun createQuery(): String = "UPDATE OR ABORT `traffic_fine_help_city` SET `id` = ?,`countryId` = ?,`cityName` = ?,`isActive` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: TrafficFineHelpCityEntity) {
    val _tmpId: Long = entity.id.toLong()
    statement.bindLong(1, _tmpId)
    statement.bindLong(2, entity.countryId.toLong())
    statement.bindText(3, entity.cityName)
    val _tmp: Int = if (entity.isActive) 1 else 0
    statement.bindLong(4, _tmp.toLong())
    // The same id fills the WHERE slot, so the key never changes and an id absent from the table
    // updates no row.
    statement.bindLong(5, _tmpId)
  }
}
