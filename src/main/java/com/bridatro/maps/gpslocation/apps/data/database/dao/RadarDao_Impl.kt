/*
 * Implements RadarDao on a RoomDatabase: each method prepares its SQL on a connection lent by
 * Room's performBlocking or performSuspending helper, binds arguments by 1-based position, steps
 * through the rows and closes the statement in a finally block. Writes run with isReadOnly false
 * inside a transaction, while reads run read-only outside one. The three row-reading methods build
 * each RadarPoiEntity field by field in the constructor order id, x, y, speed, type, angle,
 * distance, direction. One insert adapter, built once in init, serves both insert methods.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class RadarDao_Impl(
  __db: RoomDatabase,
) : RadarDao {
  /**
   * Set from the constructor parameter of the same name in init; every query borrows its
   * connection from it.
   */
  private val __db: RoomDatabase

  /**
   * Prepared-insert helper built once in init and shared by insert and insertAll.
   */
  private val __insertAdapterOfRadarPoiEntity: EntityInsertAdapter<RadarPoiEntity>

  /** The insert adapter under the name the merged insert lambdas (SwitchFunction1 14/15) use. */
  internal val insertAdapter: EntityInsertAdapter<RadarPoiEntity> get() = __insertAdapterOfRadarPoiEntity
  init {
    this.__db = __db
    this.__insertAdapterOfRadarPoiEntity = object : EntityInsertAdapter<RadarPoiEntity>() {
      // OR ABORT makes a constraint violation, such as a duplicate id, fail the statement with an
      // exception instead of replacing or skipping the row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `radar_poi` (`id`,`x`,`y`,`speed`,`type`,`angle`,`distance`,`direction`) VALUES (?,?,?,?,?,?,?,?)"

      // Positions 1–8 must follow the column list in createQuery; a null id is bound as SQL NULL,
      // and every Int field is widened to Long.
      protected override fun bind(statement: SQLiteStatement, entity: RadarPoiEntity) {
        val _tmpId: Int? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId.toLong())
        }
        statement.bindDouble(2, entity.x)
        statement.bindDouble(3, entity.y)
        statement.bindLong(4, entity.speed.toLong())
        statement.bindLong(5, entity.type.toLong())
        statement.bindLong(6, entity.angle.toLong())
        statement.bindLong(7, entity.distance.toLong())
        statement.bindLong(8, entity.direction.toLong())
      }
    }
  }

  /**
   * Runs all vararg rows through the adapter inside one write transaction, so a failure on any row
   * leaves none of them written.
   */
  public override suspend fun insert(vararg entity: RadarPoiEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRadarPoiEntity.insert(_connection, entity)
  }

  /**
   * Same transaction handling as insert but for a List; an empty list opens the transaction and
   * writes nothing.
   */
  public override suspend fun insertAll(entities: List<RadarPoiEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRadarPoiEntity.insert(_connection, entities)
  }

  /**
   * Removes every row in one write transaction; step() runs the DELETE once and its Boolean result
   * is ignored.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM radar_poi"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Blocks the calling thread until the rows are read; both ranges are inclusive because of
   * BETWEEN, and a min above its max yields an empty list.
   */
  public override fun getRadarsInBoundingBox(
    minLat: Double,
    maxLat: Double,
    minLon: Double,
    maxLon: Double,
  ): List<RadarPoiEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM radar_poi
        |        WHERE y BETWEEN ? AND ?
        |        AND x BETWEEN ? AND ?
        |    
        """.trimMargin()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments bind in the order of the ? marks: minLat and maxLat for y, then minLon and
        // maxLon for x.
        var _argIndex: Int = 1
        _stmt.bindDouble(_argIndex, minLat)
        _argIndex = 2
        _stmt.bindDouble(_argIndex, maxLat)
        _argIndex = 3
        _stmt.bindDouble(_argIndex, minLon)
        _argIndex = 4
        _stmt.bindDouble(_argIndex, maxLon)
        // Indexes are fixed at 0–7 rather than looked up, so they hold only while SELECT * returns
        // columns in the order id, x, y, speed, type, angle, distance, direction.
        val _columnIndexOfId: Int = 0
        val _columnIndexOfX: Int = 1
        val _columnIndexOfY: Int = 2
        val _columnIndexOfSpeed: Int = 3
        val _columnIndexOfType: Int = 4
        val _columnIndexOfAngle: Int = 5
        val _columnIndexOfDistance: Int = 6
        val _columnIndexOfDirection: Int = 7
        val _result: MutableList<RadarPoiEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RadarPoiEntity
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpX: Double
          _tmpX = _stmt.getDouble(_columnIndexOfX)
          val _tmpY: Double
          _tmpY = _stmt.getDouble(_columnIndexOfY)
          val _tmpSpeed: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits of out-of-range values.
          _tmpSpeed = _stmt.getLong(_columnIndexOfSpeed).toInt()
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpAngle: Int
          _tmpAngle = _stmt.getLong(_columnIndexOfAngle).toInt()
          val _tmpDistance: Int
          _tmpDistance = _stmt.getLong(_columnIndexOfDistance).toInt()
          val _tmpDirection: Int
          _tmpDirection = _stmt.getLong(_columnIndexOfDirection).toInt()
          _item = RadarPoiEntity(_tmpId,_tmpX,_tmpY,_tmpSpeed,_tmpType,_tmpAngle,_tmpDistance,_tmpDirection)
          _result.add(_item)
        }
        // No matching rows leave this list empty rather than null.
        _result
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Suspending read; the returned list covers every row with speed ≥ 0 in ascending order of the
   * summed coordinate differences.
   */
  public override suspend fun getNearestPoints(lon: Double, lat: Double): List<RadarPoiEntity> {
    val _sql: String = "SELECT * FROM radar_poi WHERE speed >= 0 ORDER BY ABS(x - ?) + ABS(y - ?) ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // lon binds to the first ? (paired with x) and lat to the second (paired with y); swapping
        // them would rank by the wrong axes.
        _stmt.bindDouble(_argIndex, lon)
        _argIndex = 2
        _stmt.bindDouble(_argIndex, lat)
        // Unlike getRadarsInBoundingBox, indexes are looked up by name, and a missing column
        // throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfX: Int = getColumnIndexOrThrow(_stmt, "x")
        val _columnIndexOfY: Int = getColumnIndexOrThrow(_stmt, "y")
        val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAngle: Int = getColumnIndexOrThrow(_stmt, "angle")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _result: MutableList<RadarPoiEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RadarPoiEntity
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpX: Double
          _tmpX = _stmt.getDouble(_columnIndexOfX)
          val _tmpY: Double
          _tmpY = _stmt.getDouble(_columnIndexOfY)
          val _tmpSpeed: Int
          _tmpSpeed = _stmt.getLong(_columnIndexOfSpeed).toInt()
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpAngle: Int
          _tmpAngle = _stmt.getLong(_columnIndexOfAngle).toInt()
          val _tmpDistance: Int
          _tmpDistance = _stmt.getLong(_columnIndexOfDistance).toInt()
          val _tmpDirection: Int
          _tmpDirection = _stmt.getLong(_columnIndexOfDirection).toInt()
          _item = RadarPoiEntity(_tmpId,_tmpX,_tmpY,_tmpSpeed,_tmpType,_tmpAngle,_tmpDistance,_tmpDirection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Blocking read of the whole table with no filter or order; an empty table gives an empty list.
   */
  public override fun get(): List<RadarPoiEntity> {
    val _sql: String = "SELECT * FROM radar_poi"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfX: Int = getColumnIndexOrThrow(_stmt, "x")
        val _columnIndexOfY: Int = getColumnIndexOrThrow(_stmt, "y")
        val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAngle: Int = getColumnIndexOrThrow(_stmt, "angle")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _result: MutableList<RadarPoiEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RadarPoiEntity
          val _tmpId: Int?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          }
          val _tmpX: Double
          _tmpX = _stmt.getDouble(_columnIndexOfX)
          val _tmpY: Double
          _tmpY = _stmt.getDouble(_columnIndexOfY)
          val _tmpSpeed: Int
          _tmpSpeed = _stmt.getLong(_columnIndexOfSpeed).toInt()
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpAngle: Int
          _tmpAngle = _stmt.getLong(_columnIndexOfAngle).toInt()
          val _tmpDistance: Int
          _tmpDistance = _stmt.getLong(_columnIndexOfDistance).toInt()
          val _tmpDirection: Int
          _tmpDirection = _stmt.getLong(_columnIndexOfDirection).toInt()
          _item = RadarPoiEntity(_tmpId,_tmpX,_tmpY,_tmpSpeed,_tmpType,_tmpAngle,_tmpDistance,_tmpDirection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Suspending read-only count; the Long from column 0 is narrowed to Int, and 0 is returned if
   * the statement yields no row.
   */
  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM radar_poi"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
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
