/*
 * Implements the video DAO on Room's connection API, with two converters owned by the DAO.
 * MapStringConverter handles the name column and MapIntConverter the category column, both stored
 * as text. Writes run through performSuspending in writable transactions, via VideoWriter for
 * single rows or insertAdapter for lists. The duplicate-avoiding inserts wrap BaseDao's default
 * bodies in one transaction. rawQuery binds the caller's arguments itself and maps each row with
 * the instance method readEntity, which needs those converters.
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
import com.bridatro.maps.gpslocation.apps.data.database.converters.MapIntConverter
import com.bridatro.maps.gpslocation.apps.data.database.entity.VideoEntity

/**
 * Room 2.7 implementation of VideoDao, written in the shape of the generated DAOs: the adapters
 * (VideoInsertAdapter/UpdateAdapter/DeleteAdapter), the VideoWriter callbacks do the work.
 */
@Suppress(names = ["RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class VideoDao_Impl(
  __db: RoomDatabase,
) : VideoDao {
  /**
   * This is the database every operation here runs against.
   */
  private val __db: RoomDatabase = __db

  /**
   * Each converter is created once per DAO and reused by readEntity for every row.
   */
  internal val __mapStringConverter: MapStringConverter = MapStringConverter()
  internal val __mapIntConverter: MapIntConverter = MapIntConverter()

  /**
   * The insert and update adapters receive this DAO, while the delete adapter is built without it.
   */
  @JvmField public val insertAdapter: EntityInsertAdapter<VideoEntity> = VideoInsertAdapter(this)
  @JvmField public val updateAdapter: EntityDeleteOrUpdateAdapter<VideoEntity> = VideoUpdateAdapter(this)
  @JvmField public val deleteAdapter: EntityDeleteOrUpdateAdapter<VideoEntity> = VideoDeleteAdapter()

  public override fun getTableName(): String = "videos"

  /**
   * The flags false, true request a writable connection inside a transaction. The three single-row
   * writes hand this DAO, the entity and a different number to VideoWriter, and insert casts the
   * result to Long.
   */
  public override suspend fun insert(obj: VideoEntity): Long = performSuspending(__db, false, true, VideoWriter(this, obj, 0)) as Long

  /**
   * The list is written in one transaction, and the ids come back in the order of objList.
   */
  public override suspend fun insert(objList: List<VideoEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, objList)
  }

  public override suspend fun update(obj: VideoEntity) {
    performSuspending(__db, false, true, VideoWriter(this, obj, 2))
  }

  public override suspend fun delete(obj: VideoEntity) {
    performSuspending(__db, false, true, VideoWriter(this, obj, 1))
  }

  /**
   * The BaseDao default body runs inside this transaction, so its statements commit together.
   */
  public override suspend fun insertWithoutDuplicates(obj: VideoEntity): Long = performInTransactionSuspending(__db) { superInsertWithoutDuplicates(obj) }

  public override suspend fun insertWithoutDuplicates(objList: List<VideoEntity>): List<Long> = performInTransactionSuspending(__db) { superInsertListWithoutDuplicates(objList) }

  // The BaseDao default bodies, run inside the transactions above.
  public suspend fun superInsertWithoutDuplicates(obj: VideoEntity): Long = super.insertWithoutDuplicates(obj)

  public suspend fun superInsertWithoutDuplicates(objList: List<*>): List<Long> = super.insertWithoutDuplicates(objList as List<VideoEntity>)

  public suspend fun superInsertListWithoutDuplicates(objList: List<VideoEntity>): List<Long> = super.insertWithoutDuplicates(objList)

  public override fun rawQuery(query: SupportSQLiteQuery): List<VideoEntity> {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // This read runs on a writable connection inside a transaction and blocks the calling thread.
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The caller's bind arguments are applied before stepping; the statement is closed in the
        // finally block either way.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<VideoEntity> = mutableListOf()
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
   * This is a member function because it uses the DAO's converters. getColumnIndexOrThrow throws
   * when a query omits id, name, videoUrl or category.
   */
  public fun readEntity(_stmt: SQLiteStatement): VideoEntity {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
    val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "videoUrl")
    val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
    val _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
    // name is read as text and converted by toMapString.
    val _tmpName = this.__mapStringConverter.toMapString(_stmt.getText(_columnIndexOfName))
    val _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
    // category is also stored as text, but it is converted by toMapInt.
    val _tmpCategory = this.__mapIntConverter.toMapInt(_stmt.getText(_columnIndexOfCategory))
    return VideoEntity(id = _tmpId, name = _tmpName, videoUrl = _tmpVideoUrl, category = _tmpCategory)
  }

  public companion object
}
