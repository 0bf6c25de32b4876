/*
 * Room uses this adapter to overwrite an existing explore_nations row with every field of an
 * ExploreNationsEntity, finding the row by id. OR ABORT makes a constraint violation fail the
 * statement and undo its change.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.entity.ExploreNationsEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
class ExploreNationsUpdateAdapter : EntityDeleteOrUpdateAdapter<ExploreNationsEntity>() {
  protected override fun createQuery(): String = "UPDATE OR ABORT `explore_nations` SET `id` = ?,`name` = ?,`detailCountryCode` = ?,`detailTelephoneCode` = ?,`population` = ?,`timeZone` = ?,`location` = ?,`officialLanguages` = ?,`capital` = ?,`currency` = ?,`imageUrl` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: ExploreNationsEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.name)
    statement.bindText(3, entity.detailCountryCode)
    statement.bindText(4, entity.detailTelephoneCode)
    // A null population is bound as SQL NULL, because bindText takes a non-null string.
    val _tmpPopulation: String? = entity.population
    if (_tmpPopulation == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpPopulation)
    }
    // Positions 6 to 11 follow the SET list order in createQuery and must stay in step with it.
    statement.bindText(6, entity.timeZone)
    statement.bindText(7, entity.location)
    statement.bindText(8, entity.officialLanguages)
    statement.bindText(9, entity.capital)
    statement.bindText(10, entity.currency)
    statement.bindText(11, entity.imageUrl)
    // Placeholder 12 is the WHERE id; it gets the same id as position 1, so only the non-key
    // columns change.
    statement.bindLong(12, entity.id.toLong())
  }
}
