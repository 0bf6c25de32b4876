/*
 * Implements the city DAO over Room's connection API, with every member working through the single
 * RoomDatabase passed to the constructor. Writes run in performSuspending on a writable connection
 * inside a transaction, and the work goes either to TrafficFineHelpCityWriter or straight to
 * insertAdapter. The "without duplicates" inserts run BaseDao's own default bodies inside one
 * transaction. Reads prepare a statement, bind arguments, step through the rows and map each row
 * with the companion readEntity, closing the statement in a finally block. rawQuery copies the
 * caller's query and hands it to RawQueryReader.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCityEntity

/**
 * Room 2.7 implementation of TrafficFineHelpCityDao, written in the shape of the generated DAOs: the adapters
 * (TrafficFineHelpCityInsertAdapter/UpdateAdapter/DeleteAdapter), the TrafficFineHelpCityWriter callbacks and RawQueryReader do the work.
 */
@Suppress(names = ["RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class TrafficFineHelpCityDao_Impl(
  __db: RoomDatabase,
) : TrafficFineHelpCityDao {
  /**
   * The only database handle here; every perform* call below takes it, so all reads and writes of
   * this DAO share one Room database.
   */
  private val __db: RoomDatabase = __db


  /**
   * These are plain JVM fields rather than Kotlin properties. The list insert below calls
   * insertAdapter directly.
   */
  @JvmField public val insertAdapter: EntityInsertAdapter<TrafficFineHelpCityEntity> = TrafficFineHelpCityInsertAdapter()
  @JvmField public val updateAdapter: EntityDeleteOrUpdateAdapter<TrafficFineHelpCityEntity> = TrafficFineHelpCityUpdateAdapter()
  @JvmField public val deleteAdapter: EntityDeleteOrUpdateAdapter<TrafficFineHelpCityEntity> = TrafficFineHelpCityDeleteAdapter()

  public override fun getTableName(): String = "traffic_fine_help_city"

  /**
   * The arguments false, true ask for a writable connection inside a transaction, and the writer's
   * result is cast to Long for the caller. The three single-row writes differ only in the number
   * handed to TrafficFineHelpCityWriter along with this DAO and the entity.
   */
  public override suspend fun insert(obj: TrafficFineHelpCityEntity): Long = performSuspending(__db, false, true, TrafficFineHelpCityWriter(this, obj, 2)) as Long

  /**
   * The whole list is inserted in one transaction, so an exception on any row rolls back the rows
   * before it. The ids come back in the order of objList, so an empty list gives an empty result.
   */
  public override suspend fun insert(objList: List<TrafficFineHelpCityEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, objList)
  }

  public override suspend fun update(obj: TrafficFineHelpCityEntity) {
    performSuspending(__db, false, true, TrafficFineHelpCityWriter(this, obj, 0))
  }

  public override suspend fun delete(obj: TrafficFineHelpCityEntity) {
    performSuspending(__db, false, true, TrafficFineHelpCityWriter(this, obj, 1))
  }

  /**
   * performInTransactionSuspending makes every query issued by the BaseDao default body commit or
   * roll back together.
   */
  public override suspend fun insertWithoutDuplicates(obj: TrafficFineHelpCityEntity): Long = performInTransactionSuspending(__db) { superInsertWithoutDuplicates(obj) }

  public override suspend fun insertWithoutDuplicates(objList: List<TrafficFineHelpCityEntity>): List<Long> = performInTransactionSuspending(__db) { superInsertListWithoutDuplicates(objList) }

  // The BaseDao default bodies, run inside the transactions above.
  public suspend fun superInsertWithoutDuplicates(obj: TrafficFineHelpCityEntity): Long = super.insertWithoutDuplicates(obj)

  public suspend fun superInsertWithoutDuplicates(objList: List<*>): List<Long> = super.insertWithoutDuplicates(objList as List<TrafficFineHelpCityEntity>)

  public suspend fun superInsertListWithoutDuplicates(objList: List<TrafficFineHelpCityEntity>): List<Long> = super.insertWithoutDuplicates(objList)

  public override fun findByCountryId(countryId: Int): List<TrafficFineHelpCityEntity> {
    val _sql: String = "SELECT * FROM traffic_fine_help_city WHERE countryId = ?"
    // The arguments true, false ask for a read-only connection without a transaction.
    // performBlocking holds the calling thread until the rows are read.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Index 1 is the only ? in the SQL, and the Int is widened to Long for SQLite. For
        // example, countryId 7 returns every row with countryId 7, or an empty list when there is
        // none.
        _stmt.bindLong(1, countryId.toLong())
        val _result: MutableList<TrafficFineHelpCityEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readEntity(_stmt))
        }
        _result
      } finally {
        // The finally block closes the statement even when step or readEntity throws, so no open
        // statement is left on the connection.
        _stmt.close()
      }
    }
  }

  public override fun rawQuery(query: SupportSQLiteQuery): List<TrafficFineHelpCityEntity> {
    // copyFrom takes the SQL text and bind arguments of the caller's query into a RoomRawQuery.
    // Only that copy is used from here on.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Unlike findByCountryId, this read asks for a writable connection in a transaction (false,
    // true). The list that RawQueryReader returns is cast without a check.
    return performBlocking(__db, false, true, RawQueryReader(_sql, _rawQuery, this, 1)) as List<TrafficFineHelpCityEntity>
  }

  public companion object {
    // Reads one row by column name; RawQueryReader calls it from Java.
    @JvmStatic
    public fun readEntity(_stmt: SQLiteStatement): TrafficFineHelpCityEntity {
      // Columns are looked up by name, and getColumnIndexOrThrow throws when one is absent. A raw
      // query must therefore select id, countryId, cityName and isActive, in any order.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
      val _columnIndexOfCityName: Int = getColumnIndexOrThrow(_stmt, "cityName")
      val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
      // Integer columns are read as Long and narrowed with toInt, so a value beyond Int range
      // wraps.
      val _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
      val _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
      val _tmpCityName = _stmt.getText(_columnIndexOfCityName)
      // Any non-zero stored value counts as true: 0 gives false, while 1 and 5 both give true.
      val _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
      return TrafficFineHelpCityEntity(id = _tmpId, countryId = _tmpCountryId, cityName = _tmpCityName, isActive = _tmpIsActive)
    }
  }
}
