/*
 * Room uses this adapter to delete an explore_nations row by its id; the entity's other fields
 * play no part in the match.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.entity.ExploreNationsEntity

class ExploreNationsDeleteAdapter : EntityDeleteOrUpdateAdapter<ExploreNationsEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `explore_nations` WHERE `id` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: ExploreNationsEntity) {
    // The id fills the only placeholder, at position 1, since SQLite parameters count from 1.
    statement.bindLong(1, entity.id.toLong())
  }
}
