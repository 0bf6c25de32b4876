/*
 * Implements EscapeTaleLikeDao over a RoomDatabase. Each query prepares a statement, binds its
 * arguments from position 1, maps rows to EscapeTaleLikeEntity by column name and closes the
 * statement in a finally block. getAll and getByStoryAndDevice block the calling thread through
 * performBlocking, while insert and getTotalLikes suspend through performSuspending. Writes all go
 * through a single insert adapter built in init.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleLikeEntity

@Suppress(names = ["RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class EscapeTaleLikeDao_Impl(
  __db: RoomDatabase,
) : EscapeTaleLikeDao {
  private val __db: RoomDatabase

  /**
   * Created once in init and reused by every insert call.
   */
  private val __insertAdapterOfEscapeTaleLikeEntity: EntityInsertAdapter<EscapeTaleLikeEntity>

  /** The insert adapter under the name the merged insert lambda (SwitchFunction1 12) uses. */
  internal val insertionAdapter: EntityInsertAdapter<EscapeTaleLikeEntity> get() = __insertAdapterOfEscapeTaleLikeEntity
  init {
    this.__db = __db
    this.__insertAdapterOfEscapeTaleLikeEntity = object : EntityInsertAdapter<EscapeTaleLikeEntity>() {
      // OR REPLACE means a like row that conflicts with an existing one overwrites it, matching
      // the REPLACE strategy on the interface.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `escape_tale_likes` (`storyId`,`deviceId`,`isLiked`,`localLikeCount`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EscapeTaleLikeEntity) {
        statement.bindLong(1, entity.storyId.toLong())
        statement.bindText(2, entity.deviceId)
        // SQLite has no boolean type, so isLiked is stored as 1 or 0.
        val _tmp: Int = if (entity.isLiked) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.localLikeCount.toLong())
      }
    }
  }

  public override fun getAll(deviceId: String): List<EscapeTaleLikeEntity> {
    val _sql: String = "SELECT * FROM escape_tale_likes WHERE deviceId = ?"
    // Runs on the calling thread; the flags mark the work as read-only and outside a transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceId)
        // Column positions are looked up by name once, before the loop; a missing column throws
        // instead of silently reading the wrong field.
        val _columnIndexOfStoryId: Int = getColumnIndexOrThrow(_stmt, "storyId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfIsLiked: Int = getColumnIndexOrThrow(_stmt, "isLiked")
        val _columnIndexOfLocalLikeCount: Int = getColumnIndexOrThrow(_stmt, "localLikeCount")
        val _result: MutableList<EscapeTaleLikeEntity> = mutableListOf()
        // Each step() moves to the next row and returns false after the last, so a device with no
        // rows gets an empty list.
        while (_stmt.step()) {
          val _item: EscapeTaleLikeEntity
          val _tmpStoryId: Int
          // Integers come back as Long and are narrowed with toInt, which wraps any value outside
          // Int's range.
          _tmpStoryId = _stmt.getLong(_columnIndexOfStoryId).toInt()
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsLiked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsLiked).toInt()
          // Any nonzero stored value reads as liked: 1 gives true, 0 gives false.
          _tmpIsLiked = _tmp != 0
          val _tmpLocalLikeCount: Int
          _tmpLocalLikeCount = _stmt.getLong(_columnIndexOfLocalLikeCount).toInt()
          _item = EscapeTaleLikeEntity(storyId = _tmpStoryId, deviceId = _tmpDeviceId, isLiked = _tmpIsLiked, localLikeCount = _tmpLocalLikeCount)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public override fun getByStoryAndDevice(storyId: Int, deviceId: String):
      EscapeTaleLikeEntity? {
    val _sql: String = "SELECT * FROM escape_tale_likes WHERE storyId = ? AND deviceId = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, storyId.toLong())
        // Arguments bind in placeholder order: storyId at 1, deviceId at 2.
        _argIndex = 2
        _stmt.bindText(_argIndex, deviceId)
        val _columnIndexOfStoryId: Int = getColumnIndexOrThrow(_stmt, "storyId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfIsLiked: Int = getColumnIndexOrThrow(_stmt, "isLiked")
        val _columnIndexOfLocalLikeCount: Int = getColumnIndexOrThrow(_stmt, "localLikeCount")
        val _result: EscapeTaleLikeEntity?
        if (_stmt.step()) {
          val _tmpStoryId: Int
          _tmpStoryId = _stmt.getLong(_columnIndexOfStoryId).toInt()
          val _tmpDeviceId: String
          _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
          val _tmpIsLiked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsLiked).toInt()
          _tmpIsLiked = _tmp != 0
          val _tmpLocalLikeCount: Int
          _tmpLocalLikeCount = _stmt.getLong(_columnIndexOfLocalLikeCount).toInt()
          _result = EscapeTaleLikeEntity(storyId = _tmpStoryId, deviceId = _tmpDeviceId, isLiked = _tmpIsLiked, localLikeCount = _tmpLocalLikeCount)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspends and runs the adapter with read-only off and inside a transaction, so the write is
   * applied as one unit.
   */
  public override suspend fun insert(entity: EscapeTaleLikeEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfEscapeTaleLikeEntity.insert(_connection, entity)
  }

  public override suspend fun getTotalLikes(deviceId: String): Int {
    val _sql: String = "SELECT COALESCE(SUM(localLikeCount), 0) FROM escape_tale_likes WHERE deviceId = ?"
    // Suspends instead of blocking; the flags mark the work as read-only and outside a
    // transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, deviceId)
        val _result: Int
        // An aggregate with no GROUP BY returns one row, so the else branch to 0 only guards a
        // statement that yields none.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the single result column, the sum after COALESCE; for example, rows
          // holding 2 and 3 give 5.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object
}
