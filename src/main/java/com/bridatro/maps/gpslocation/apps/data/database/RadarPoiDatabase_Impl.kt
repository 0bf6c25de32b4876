/*
 * Supplies the concrete RadarPoiDatabase that Room opens. It creates and drops the radar_poi table
 * and its three indices, checks on open that the table on disk matches the layout described here,
 * and hands out one RadarDao_Impl. The SQL in createAllTables and the TableInfo built in
 * onValidateSchema must agree column for column and index for index, or opening fails. No type
 * converters or auto-migrations are registered.
 */
package com.bridatro.maps.gpslocation.apps.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.bridatro.maps.gpslocation.apps.data.database.dao.RadarDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.RadarDao_Impl

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class RadarPoiDatabase_Impl : RadarPoiDatabase() {
  /**
   * The DAO is created on the first radarDao() call and reused afterwards. lazy's default mode is
   * synchronized, so concurrent first calls still get one object.
   */
  private val daoLazy: Lazy<RadarDao> = lazy { RadarDao_Impl(this@RadarPoiDatabase_Impl) }

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, shadowTablesMap, viewTables, "radar_poi")
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database version. The first string is the same value createAllTables
    // writes into room_master_table.
    val _openDelegate = object : RoomOpenDelegate(1, "73891d87ab8cb35bb0d58422ba5ffce7", "317d206d1d77bea22442d1f7adb32fb3") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is a nullable INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a null id lets
        // SQLite assign the next number, and numbers from deleted rows are never reused.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `radar_poi` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `x` REAL NOT NULL, `y` REAL NOT NULL, `speed` INTEGER NOT NULL, `type` INTEGER NOT NULL, `angle` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `direction` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_radar_poi_x_y` ON `radar_poi` (`x`, `y`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_radar_poi_type` ON `radar_poi` (`type`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_radar_poi_speed` ON `radar_poi` (`speed`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 with INSERT OR REPLACE keeps exactly one row holding the hash, even
        // after repeated runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '73891d87ab8cb35bb0d58422ba5ffce7')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `radar_poi`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open so the invalidation tracker is attached to this connection before
        // writes to radar_poi need reporting to observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsRadarPoi: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, notNull, primary-key position and default. id has notNull
        // false and position 1; every other column has notNull true and position 0, meaning it is
        // not part of the key.
        _columnsRadarPoi.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRadarPoi.put("x", TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRadarPoi.put("y", TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRadarPoi.put("speed", TableInfo.Column("speed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRadarPoi.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRadarPoi.put("angle", TableInfo.Column("angle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRadarPoi.put("distance", TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRadarPoi.put("direction", TableInfo.Column("direction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRadarPoi: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRadarPoi: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRadarPoi.add(TableInfo.Index("index_radar_poi_x_y", false, listOf("x", "y"), listOf("ASC", "ASC")))
        _indicesRadarPoi.add(TableInfo.Index("index_radar_poi_type", false, listOf("type"), listOf("ASC")))
        _indicesRadarPoi.add(TableInfo.Index("index_radar_poi_speed", false, listOf("speed"), listOf("ASC")))
        val _infoRadarPoi: TableInfo = TableInfo("radar_poi", _columnsRadarPoi, _foreignKeysRadarPoi, _indicesRadarPoi)
        val _existingRadarPoi: TableInfo = read(connection, "radar_poi")
        // TableInfo equality compares columns, foreign keys and indices. If index_radar_poi_speed
        // were missing on disk, the result would fail with a message printing the expected and
        // found layouts, and Room would refuse to open the database.
        if (!_infoRadarPoi.equals(_existingRadarPoi)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |radar_poi(com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity).
              | Expected:
              |""".trimMargin() + _infoRadarPoi + """
              |
              | Found:
              |""".trimMargin() + _existingRadarPoi)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  override fun clearAllTables() {
    // The false flag says there are no foreign keys to handle, and only radar_poi's rows are
    // deleted; the table itself stays.
    super.performClear(false, "radar_poi")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // RadarDao needs no type converters, so its list is empty.
    _typeConvertersMap.put(RadarDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun radarDao(): RadarDao = daoLazy.value
}
