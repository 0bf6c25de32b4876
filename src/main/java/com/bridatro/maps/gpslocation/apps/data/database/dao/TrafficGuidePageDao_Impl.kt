/*
 * Implements the guide-page DAO on Room's connection API. It holds a MapStringConverter that turns
 * the stored name and content text into entity values. Writes run through performSuspending in
 * writable transactions, via TrafficGuidePageWriter or, for lists, insertAdapter. The
 * duplicate-avoiding inserts wrap BaseDao's default bodies in one transaction. Both reads prepare
 * a statement, bind parameters and step through rows, building each row with the instance method
 * readEntity because that method needs the converter.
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
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficGuidePageEntity

/**
 * Room 2.7 implementation of TrafficGuidePageDao, written in the shape of the generated DAOs: the adapters
 * (TrafficGuidePageInsertAdapter/UpdateAdapter/DeleteAdapter), the TrafficGuidePageWriter callbacks do the work.
 */
@Suppress(names = ["RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class TrafficGuidePageDao_Impl(
  __db: RoomDatabase,
) : TrafficGuidePageDao {
  /**
   * This is the database every read and write of this DAO runs against.
   */
  private val __db: RoomDatabase = __db

  /**
   * A single converter instance, created with the DAO and used by readEntity for every row.
   */
  internal val __mapStringConverter: MapStringConverter = MapStringConverter()

  /**
   * The insert and update adapters are built with this DAO, while the delete adapter takes no
   * arguments.
   */
  @JvmField public val insertAdapter: EntityInsertAdapter<TrafficGuidePageEntity> = TrafficGuidePageInsertAdapter(this)
  @JvmField public val updateAdapter: EntityDeleteOrUpdateAdapter<TrafficGuidePageEntity> = TrafficGuidePageUpdateAdapter(this)
  @JvmField public val deleteAdapter: EntityDeleteOrUpdateAdapter<TrafficGuidePageEntity> = TrafficGuidePageDeleteAdapter()

  public override fun getTableName(): String = "traffic_guide_pages"

  /**
   * The flags false, true give a writable connection in a transaction. insert, update and delete
   * pass this DAO, the entity and a differing number to TrafficGuidePageWriter, and insert casts
   * the result to Long.
   */
  public override suspend fun insert(obj: TrafficGuidePageEntity): Long = performSuspending(__db, false, true, TrafficGuidePageWriter(this, obj, 2)) as Long

  /**
   * All rows are inserted in one transaction, and the ids are returned in list order.
   */
  public override suspend fun insert(objList: List<TrafficGuidePageEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, objList)
  }

  public override suspend fun update(obj: TrafficGuidePageEntity) {
    performSuspending(__db, false, true, TrafficGuidePageWriter(this, obj, 1))
  }

  public override suspend fun delete(obj: TrafficGuidePageEntity) {
    performSuspending(__db, false, true, TrafficGuidePageWriter(this, obj, 0))
  }

  /**
   * The transaction wraps the whole BaseDao default body, so its work commits or rolls back as
   * one.
   */
  public override suspend fun insertWithoutDuplicates(obj: TrafficGuidePageEntity): Long = performInTransactionSuspending(__db) { superInsertWithoutDuplicates(obj) }

  public override suspend fun insertWithoutDuplicates(objList: List<TrafficGuidePageEntity>): List<Long> = performInTransactionSuspending(__db) { superInsertListWithoutDuplicates(objList) }

  // The BaseDao default bodies, run inside the transactions above.
  public suspend fun superInsertWithoutDuplicates(obj: TrafficGuidePageEntity): Long = super.insertWithoutDuplicates(obj)

  public suspend fun superInsertWithoutDuplicates(objList: List<*>): List<Long> = super.insertWithoutDuplicates(objList as List<TrafficGuidePageEntity>)

  public suspend fun superInsertListWithoutDuplicates(objList: List<TrafficGuidePageEntity>): List<Long> = super.insertWithoutDuplicates(objList)

  public override fun getPagesByCategoryId(categoryNo: Int): List<TrafficGuidePageEntity> {
    val _sql: String = "SELECT * FROM traffic_guide_pages WHERE categoryNo = ? ORDER BY id"
    // This uses a read-only connection with no transaction and blocks the calling thread while it
    // runs.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The single ? takes categoryNo. Because of ORDER BY id, pages with ids 12, 5 and 9 in
        // category 3 come back as 5, 9, 12; a category with no pages gives an empty list.
        _stmt.bindLong(1, categoryNo.toLong())
        val _result: MutableList<TrafficGuidePageEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readEntity(_stmt))
        }
        _result
      } finally {
        // The statement is closed even if stepping or conversion throws.
        _stmt.close()
      }
    }
  }

  public override fun rawQuery(query: SupportSQLiteQuery): List<TrafficGuidePageEntity> {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // This read does its own binding and stepping here rather than handing off to a reader class.
    // It runs on a writable connection inside a transaction (false, true).
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The binding function applies the caller's arguments to the prepared statement, and it
        // has to run before the first step.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<TrafficGuidePageEntity> = mutableListOf()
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
   * This is a member rather than a companion function because the name and content values go
   * through this DAO's __mapStringConverter. getColumnIndexOrThrow makes any query lacking one of
   * the six columns throw.
   */
  public fun readEntity(_stmt: SQLiteStatement): TrafficGuidePageEntity {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfCategoryNo: Int = getColumnIndexOrThrow(_stmt, "categoryNo")
    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
    val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
    val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
    val _columnIndexOfImageRes: Int = getColumnIndexOrThrow(_stmt, "imageRes")
    val _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
    val _tmpCategoryNo = _stmt.getLong(_columnIndexOfCategoryNo).toInt()
    // name and content are stored as text and turned into the entity's types by toMapString.
    val _tmpName = this.__mapStringConverter.toMapString(_stmt.getText(_columnIndexOfName))
    val _tmpContent = this.__mapStringConverter.toMapString(_stmt.getText(_columnIndexOfContent))
    val _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
    // imageRes is read as Long and narrowed to Int, as are id and categoryNo.
    val _tmpImageRes = _stmt.getLong(_columnIndexOfImageRes).toInt()
    return TrafficGuidePageEntity(id = _tmpId, categoryNo = _tmpCategoryNo, name = _tmpName, content = _tmpContent, imageUrl = _tmpImageUrl, imageRes = _tmpImageRes)
  }

  public companion object
}
