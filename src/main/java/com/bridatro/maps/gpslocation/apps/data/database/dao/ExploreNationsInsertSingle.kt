package com.bridatro.maps.gpslocation.apps.data.database.dao

import com.bridatro.maps.gpslocation.apps.data.database.entity.ExploreNationsEntity

// Suspend block that runs the DAO's insertWithoutDuplicates for a single entity.
internal class ExploreNationsInsertSingle(
  private val dao: ExploreNationsDao_Impl,
  private val entity: ExploreNationsEntity,
) : suspend () -> Long {
  /**
   * Nothing runs when this is built; each invoke repeats the DAO call for this entity.
   */
  override suspend fun invoke(): Long = dao.superInsertWithoutDuplicates(entity)
}
