/*
 * Room update adapter that rewrites name, countryCode and isActive of the
 * traffic_fine_help_country row whose id equals the entity's id; OR ABORT turns a constraint
 * violation into an exception.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCountryEntity

internal class TrafficFineHelpCountryUpdateAdapter :
    EntityDeleteOrUpdateAdapter<TrafficFineHelpCountryEntity>() {
  protected override fun createQuery(): String = "UPDATE OR ABORT `traffic_fine_help_country` SET `id` = ?,`name` = ?,`countryCode` = ?,`isActive` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: TrafficFineHelpCountryEntity) {
    val _tmpId: Long = entity.id.toLong()
    statement.bindLong(1, _tmpId)
    statement.bindText(2, entity.name)
    statement.bindText(3, entity.countryCode)
    val _tmp: Int = if (entity.isActive) 1 else 0
    statement.bindLong(4, _tmp.toLong())
    // The id bound at position 1 is reused for the WHERE slot, so the key is left as it was and an
    // unknown id updates no row.
    statement.bindLong(5, _tmpId)
  }
}
