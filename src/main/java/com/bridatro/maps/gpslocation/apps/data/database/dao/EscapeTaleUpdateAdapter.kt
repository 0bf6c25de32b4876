/*
 * Room uses this adapter to overwrite an existing escape_tales row with every field of an
 * EscapeTaleEntity, finding the row by id. OR ABORT makes a constraint violation fail the
 * statement and undo its change.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.converters.MapStringConverter
import com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleEntity

class EscapeTaleUpdateAdapter(
  private val __converters: MapStringConverter,
) : EntityDeleteOrUpdateAdapter<EscapeTaleEntity>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `escape_tales` SET `id` = ?,`deviceId` = ?,`name` = ?,`place` = ?,`date` = ?,`likeCount` = ?,`story` = ?,`isFavorite` = ? WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: EscapeTaleEntity) {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.deviceId)
    statement.bindText(3, entity.name)
    statement.bindText(4, entity.place)
    statement.bindText(5, entity.date)
    statement.bindLong(6, entity.likeCount.toLong())
    // story is written as JSON through MapStringConverter, the same form the insert adapter
    // stores.
    val _tmp: String = __converters.fromMapString(entity.story)
    statement.bindText(7, _tmp)
    // isFavorite is stored as 1 or 0 because SQLite has no boolean type.
    val _tmp_1: Int = if (entity.isFavorite) 1 else 0
    statement.bindLong(8, _tmp_1.toLong())
    // Placeholder 9 is the WHERE id; it gets the same id as position 1, so the key is set to its
    // own value and only the other columns change.
    statement.bindLong(9, entity.id.toLong())
  }
}
