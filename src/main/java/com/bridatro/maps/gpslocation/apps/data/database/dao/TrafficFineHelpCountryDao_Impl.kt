/*
 * Implements the country DAO on Room's connection API: it owns the three entity adapters and sends
 * every write through performSuspending in a writable transaction. The single-row writes go to
 * TrafficFineHelpCountryWriter, while the list insert uses insertAdapter directly. The
 * duplicate-avoiding inserts wrap BaseDao's default bodies in one transaction. Only rawQuery
 * reads, and it hands the copied query to RawQueryReader, which builds rows with the companion
 * readEntity.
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
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCountryEntity

/**
 * Room 2.7 implementation of TrafficFineHelpCountryDao, written in the shape of the generated DAOs: the adapters
 * (TrafficFineHelpCountryInsertAdapter/UpdateAdapter/DeleteAdapter), the TrafficFineHelpCountryWriter callbacks and RawQueryReader do the work.
 */
@Suppress(names = ["RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class TrafficFineHelpCountryDao_Impl(
  __db: RoomDatabase,
) : TrafficFineHelpCountryDao {
  /**
   * This is the single Room database that every write and the raw read of this DAO run against.
   */
  private val __db: RoomDatabase = __db


  /**
   * The adapters are public JVM fields; only insertAdapter is used directly in this class, by the
   * list insert.
   */
  @JvmField public val insertAdapter: EntityInsertAdapter<TrafficFineHelpCountryEntity> = TrafficFineHelpCountryInsertAdapter()
  @JvmField public val updateAdapter: EntityDeleteOrUpdateAdapter<TrafficFineHelpCountryEntity> = TrafficFineHelpCountryUpdateAdapter()
  @JvmField public val deleteAdapter: EntityDeleteOrUpdateAdapter<TrafficFineHelpCountryEntity> = TrafficFineHelpCountryDeleteAdapter()

  public override fun getTableName(): String = "traffic_fine_help_country"

  /**
   * The flags false, true give a writable connection inside a transaction. insert, update and
   * delete differ only in the number passed to TrafficFineHelpCountryWriter with this DAO and the
   * entity. The insert result is cast to Long.
   */
  public override suspend fun insert(obj: TrafficFineHelpCountryEntity): Long = performSuspending(__db, false, true, TrafficFineHelpCountryWriter(this, obj, 0)) as Long

  /**
   * One transaction covers the whole list, so a failure part-way rolls back the rows already
   * written. The ids are returned in list order.
   */
  public override suspend fun insert(objList: List<TrafficFineHelpCountryEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, objList)
  }

  public override suspend fun update(obj: TrafficFineHelpCountryEntity) {
    performSuspending(__db, false, true, TrafficFineHelpCountryWriter(this, obj, 1))
  }

  public override suspend fun delete(obj: TrafficFineHelpCountryEntity) {
    performSuspending(__db, false, true, TrafficFineHelpCountryWriter(this, obj, 2))
  }

  /**
   * The transaction wraps the BaseDao default body, so its reads and writes are applied as one
   * unit.
   */
  public override suspend fun insertWithoutDuplicates(obj: TrafficFineHelpCountryEntity): Long = performInTransactionSuspending(__db) { superInsertWithoutDuplicates(obj) }

  public override suspend fun insertWithoutDuplicates(objList: List<TrafficFineHelpCountryEntity>): List<Long> = performInTransactionSuspending(__db) { superInsertListWithoutDuplicates(objList) }

  // The BaseDao default bodies, run inside the transactions above.
  public suspend fun superInsertWithoutDuplicates(obj: TrafficFineHelpCountryEntity): Long = super.insertWithoutDuplicates(obj)

  public suspend fun superInsertWithoutDuplicates(objList: List<*>): List<Long> = super.insertWithoutDuplicates(objList as List<TrafficFineHelpCountryEntity>)

  public suspend fun superInsertListWithoutDuplicates(objList: List<TrafficFineHelpCountryEntity>): List<Long> = super.insertWithoutDuplicates(objList)

  public override fun rawQuery(query: SupportSQLiteQuery): List<TrafficFineHelpCountryEntity> {
    // The caller's SQL and bind arguments are copied into Room's own raw query type before use.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // This read runs on a writable connection inside a transaction (false, true). The result from
    // RawQueryReader is cast without a check to the entity list.
    return performBlocking(__db, false, true, RawQueryReader(_sql, _rawQuery, this, 2)) as List<TrafficFineHelpCountryEntity>
  }

  public companion object {
    // Reads one row by column name; RawQueryReader calls it from Java.
    @JvmStatic
    public fun readEntity(_stmt: SQLiteStatement): TrafficFineHelpCountryEntity {
      // Lookup is by column name, so a raw query needs id, name, countryCode and isActive in its
      // result; a missing one makes getColumnIndexOrThrow throw.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
      val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
      // id is read as Long and narrowed to Int.
      val _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
      val _tmpName = _stmt.getText(_columnIndexOfName)
      val _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
      // Zero maps to false and every other integer to true; for example, a stored 1 gives true.
      val _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
      return TrafficFineHelpCountryEntity(id = _tmpId, name = _tmpName, countryCode = _tmpCountryCode, isActive = _tmpIsActive)
    }
  }
}
