/*
 * Room uses this adapter to delete an escape_tales row by its id; the entity's other fields play
 * no part in the match.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleEntity

class EscapeTaleDeleteAdapter : EntityDeleteOrUpdateAdapter<EscapeTaleEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `escape_tales` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: EscapeTaleEntity) {
    // The id fills the only placeholder, at position 1, since SQLite parameters count from 1.
    statement.bindLong(1, entity.id.toLong())
  }
}
