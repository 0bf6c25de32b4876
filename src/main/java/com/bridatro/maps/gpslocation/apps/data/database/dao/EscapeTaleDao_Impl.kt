/*
 * Runs each EscapeTaleDao call against the escape_tales table through the database's connection
 * helpers. Writes are suspending calls on a writer connection inside a transaction, while the
 * typed reads block the caller on a read-only connection; every read builds its rows with
 * readEntity. One converter instance serves the insert and update adapters and readEntity, so the
 * story column is written and read by the same object. The insertWithoutDuplicates overloads run
 * the BaseDao default bodies, reached through the super methods, inside one transaction.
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
import com.bridatro.maps.gpslocation.apps.data.database.converters.MapStringConverter
import com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleEntity

/**
 * Room 2.7 implementation of EscapeTaleDao, written in the shape of the generated DAOs: the adapters
 * (EscapeTaleInsertAdapter/UpdateAdapter/DeleteAdapter), the EscapeTaleWriter callbacks do the work.
 */
@Suppress(names = ["RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class EscapeTaleDao_Impl(
  __db: RoomDatabase,
) : EscapeTaleDao {
  /**
   * The database every call below runs on; each call takes its connection from it.
   */
  private val __db: RoomDatabase = __db

  internal val __mapStringConverter: MapStringConverter = MapStringConverter()

  /**
   * The insert and update adapters get the shared converter for the story column; the delete
   * adapter is built without one.
   */
  @JvmField public val insertAdapter: EntityInsertAdapter<EscapeTaleEntity> = EscapeTaleInsertAdapter(__mapStringConverter)
  @JvmField public val updateAdapter: EntityDeleteOrUpdateAdapter<EscapeTaleEntity> = EscapeTaleUpdateAdapter(__mapStringConverter)
  @JvmField public val deleteAdapter: EntityDeleteOrUpdateAdapter<EscapeTaleEntity> = EscapeTaleDeleteAdapter()

  public override fun getTableName(): String = "escape_tales"

  /**
   * The callback's result is cast to Long, so it must yield the new row id as a Long or this
   * throws ClassCastException. The flags mean a writer connection (false) inside a transaction
   * (true).
   */
  public override suspend fun insert(obj: EscapeTaleEntity): Long = performSuspending(__db, false, true, EscapeTaleWriter(this, obj, 1)) as Long

  /**
   * Returns one row id per entity, in list order; an empty list gives an empty list.
   */
  public override suspend fun insert(objList: List<EscapeTaleEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, objList)
  }

  public override suspend fun update(obj: EscapeTaleEntity) {
    performSuspending(__db, false, true, EscapeTaleWriter(this, obj, 0))
  }

  public override suspend fun delete(obj: EscapeTaleEntity) {
    performSuspending(__db, false, true, EscapeTaleWriter(this, obj, 2))
  }

  /**
   * The duplicate check and the insert share one transaction, so they commit or roll back
   * together.
   */
  public override suspend fun insertWithoutDuplicates(obj: EscapeTaleEntity): Long = performInTransactionSuspending(__db, EscapeTaleInsertSingle(this, obj))

  public override suspend fun insertWithoutDuplicates(objList: List<EscapeTaleEntity>): List<Long> = performInTransactionSuspending(__db, EscapeTaleInsertList(this, objList))

  // The BaseDao default bodies, run inside the transactions above.
  public suspend fun superInsertWithoutDuplicates(obj: EscapeTaleEntity): Long = super.insertWithoutDuplicates(obj)

  /**
   * The cast is unchecked: a list with another element type gets past it and fails only when
   * BaseDao's body uses an element.
   */
  public suspend fun superInsertWithoutDuplicates(objList: List<*>): List<Long> = super.insertWithoutDuplicates(objList as List<EscapeTaleEntity>)

  public suspend fun superInsertListWithoutDuplicates(objList: List<EscapeTaleEntity>): List<Long> = super.insertWithoutDuplicates(objList)

  public override fun getAllEntities(): List<EscapeTaleEntity> {
    val _sql: String = "SELECT * FROM escape_tales"
    // Read-only (true) and outside a transaction (false); the caller blocks until every row is
    // read.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<EscapeTaleEntity> = mutableListOf()
        // step returns false after the last row, so an empty table yields an empty list.
        while (_stmt.step()) {
          _result.add(readEntity(_stmt))
        }
        _result
      } finally {
        // Closed in finally, so the statement is released even when readEntity throws.
        _stmt.close()
      }
    }
  }

  public override fun getByDeviceId(deviceId: String): List<EscapeTaleEntity> {
    val _sql: String = "SELECT * FROM escape_tales WHERE deviceId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind positions start at 1. This is an exact equality match, and a device id with no rows
        // yields an empty list.
        _stmt.bindText(1, deviceId)
        val _result: MutableList<EscapeTaleEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun rawQuery(query: SupportSQLiteQuery): List<EscapeTaleEntity> {
    // copyFrom takes the SQL and its bind arguments; the binding function applies them to the
    // statement below.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Unlike the typed reads, the raw query runs on a writable connection inside a transaction.
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<EscapeTaleEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readEntity(_stmt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Columns are looked up by name, so a raw query may return them in any order or add extra ones.
   * A missing column makes getColumnIndexOrThrow throw.
   */
  public fun readEntity(_stmt: SQLiteStatement): EscapeTaleEntity {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
    val _columnIndexOfPlace: Int = getColumnIndexOrThrow(_stmt, "place")
    val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
    val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
    val _columnIndexOfStory: Int = getColumnIndexOrThrow(_stmt, "story")
    val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
    // id and likeCount are read as 64-bit integers and narrowed with toInt(), which keeps only the
    // low 32 bits: 4294967297 reads as 1.
    val _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
    val _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
    val _tmpName = _stmt.getText(_columnIndexOfName)
    val _tmpPlace = _stmt.getText(_columnIndexOfPlace)
    val _tmpDate = _stmt.getText(_columnIndexOfDate)
    val _tmpLikeCount = _stmt.getLong(_columnIndexOfLikeCount).toInt()
    // The stored text becomes the entity's story only through the converter, mirroring how the
    // adapters write it.
    val _tmpStory = this.__mapStringConverter.toMapString(_stmt.getText(_columnIndexOfStory))
    // Any nonzero value is true: 0 gives false, while 1 or 5 give true.
    val _tmpIsFavorite = _stmt.getLong(_columnIndexOfIsFavorite).toInt() != 0
    return EscapeTaleEntity(id = _tmpId, deviceId = _tmpDeviceId, name = _tmpName, place = _tmpPlace, date = _tmpDate, likeCount = _tmpLikeCount, story = _tmpStory, isFavorite = _tmpIsFavorite)
  }

  public companion object
}
