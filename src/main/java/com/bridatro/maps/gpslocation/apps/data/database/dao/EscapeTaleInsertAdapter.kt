/*
 * Room uses this adapter to write one EscapeTaleEntity as a new escape_tales row, binding its
 * eight fields in the column order of the INSERT text. With OR ABORT, a row whose id already
 * exists makes the statement fail instead of replacing that row.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.converters.MapStringConverter
import com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleEntity

class EscapeTaleInsertAdapter(
  private val __converters: MapStringConverter,
) : EntityInsertAdapter<EscapeTaleEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `escape_tales` (`id`,`deviceId`,`name`,`place`,`date`,`likeCount`,`story`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: EscapeTaleEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.deviceId)
    statement.bindText(3, entity.name)
    statement.bindText(4, entity.place)
    statement.bindText(5, entity.date)
    statement.bindLong(6, entity.likeCount.toLong())
    // The story map goes into one text column as JSON, through MapStringConverter.
    val _tmp: String = __converters.fromMapString(entity.story)
    statement.bindText(7, _tmp)
    // SQLite has no boolean type, so isFavorite is stored as 1 for true and 0 for false.
    val _tmp_1: Int = if (entity.isFavorite) 1 else 0
    statement.bindLong(8, _tmp_1.toLong())
  }
}
