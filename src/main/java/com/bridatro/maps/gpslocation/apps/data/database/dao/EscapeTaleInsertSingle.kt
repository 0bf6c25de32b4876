package com.bridatro.maps.gpslocation.apps.data.database.dao

import com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleEntity

// Suspend block that runs the DAO's insertWithoutDuplicates for a single entity.
internal class EscapeTaleInsertSingle(
  private val dao: EscapeTaleDao_Impl,
  private val entity: EscapeTaleEntity,
) : suspend () -> Long {
  /**
   * Nothing runs when this is built; each invoke repeats the DAO call for this entity.
   */
  override suspend fun invoke(): Long = dao.superInsertWithoutDuplicates(entity)
}
