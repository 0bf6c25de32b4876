package com.bridatro.maps.gpslocation.apps.data.database.dao

// Suspend block that runs the DAO's insertWithoutDuplicates for a list of entities.
internal class EscapeTaleInsertList(
  private val dao: EscapeTaleDao_Impl,
  private val items: List<*>,
) : suspend () -> List<Long> {
  /**
   * Each invoke repeats the DAO call on the same captured list.
   */
  override suspend fun invoke(): List<Long> = dao.superInsertWithoutDuplicates(items)
}
