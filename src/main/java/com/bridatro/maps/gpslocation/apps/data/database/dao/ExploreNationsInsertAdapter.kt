/*
 * Room uses this adapter to write one ExploreNationsEntity as a new explore_nations row, binding
 * its eleven fields in the column order of the INSERT text. With OR ABORT, a clashing id makes the
 * statement fail instead of overwriting the existing row.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.entity.ExploreNationsEntity

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
class ExploreNationsInsertAdapter : EntityInsertAdapter<ExploreNationsEntity>() {
  protected override fun createQuery(): String = "INSERT OR ABORT INTO `explore_nations` (`id`,`name`,`detailCountryCode`,`detailTelephoneCode`,`population`,`timeZone`,`location`,`officialLanguages`,`capital`,`currency`,`imageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: ExploreNationsEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.name)
    statement.bindText(3, entity.detailCountryCode)
    statement.bindText(4, entity.detailTelephoneCode)
    // population is checked for null and bound as SQL NULL when it is missing, because bindText
    // takes a non-null string.
    val _tmpPopulation: String? = entity.population
    if (_tmpPopulation == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpPopulation)
    }
    // Positions 6 to 11 follow the column list in createQuery; changing the order in one place
    // without the other puts values into the wrong columns.
    statement.bindText(6, entity.timeZone)
    statement.bindText(7, entity.location)
    statement.bindText(8, entity.officialLanguages)
    statement.bindText(9, entity.capital)
    statement.bindText(10, entity.currency)
    statement.bindText(11, entity.imageUrl)
  }
}
