/*
 * Implements PiriNavDatabase on Room, defining a version 3 SQLite schema of three tables
 * (search_history, saved_places, search_cache) and handing out one shared PiriNavDao_Impl. When
 * Room opens the file it uses the delegate from createOpenDelegate. createAllTables builds a fresh
 * file and stamps the identity hash into room_master_table. onPreMigrate runs before any
 * migration, onValidateSchema then checks each live table against the expected layout, and onOpen
 * starts the invalidation tracker. The SQL in createAllTables and the TableInfo checks must
 * describe the same columns and indexes, and the table lists in dropAllTables,
 * createInvalidationTracker and clearAllTables must name the same three tables.
 */
package com.github.cyvirel.pirimap.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.Lazy
import kotlin.reflect.KClass

public class PiriNavDatabase_Impl : PiriNavDatabase() {
  /**
   * Built on the first piriNavDao() call and reused afterwards, so every caller shares one DAO
   * bound to this database instance; lazy's default mode synchronizes that first construction
   * across threads.
   */
  private val dao: Lazy<PiriNavDao> = lazy {
    PiriNavDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegateMarker {
    // The 3 must equal VERSION below. The first hash is the identity hash written to
    // room_master_table in createAllTables, which Room compares on open to decide whether the
    // stored schema matches. The second is a legacy hash that Room also accepts.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "a6f9f8d263c8814fab02a6914d9929b6", "6c8a777d7c1c8348e41f332926300427") {
      // Runs only when the database file is new. IF NOT EXISTS keeps each statement harmless if a
      // table already exists.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `osm_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `country` TEXT, `country_code` TEXT, `district` TEXT, `county` TEXT, `state` TEXT, `postcode` TEXT, `osm_value` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `timestamp` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_osm_id` ON `search_history` (`osm_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `saved_places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `osm_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `country` TEXT, `country_code` TEXT, `district` TEXT, `county` TEXT, `state` TEXT, `postcode` TEXT, `osm_value` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `saved_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_saved_places_osm_id` ON `saved_places` (`osm_id`)")
        // The text query_key is the sole primary key, giving one cached result set per key; no
        // extra index is created.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_cache` (`query_key` TEXT NOT NULL, `results_json` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`query_key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 with INSERT OR REPLACE keeps a single row, and the hash must equal the
        // first one passed to RoomOpenDelegate or the next open reports a schema mismatch.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6f9f8d263c8814fab02a6914d9929b6')")
      }

      // Drops only the three app tables and leaves room_master_table alone, so a following
      // createAllTables call overwrites its hash row rather than duplicating it.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `search_history`")
        connection.execSQL("DROP TABLE IF EXISTS `saved_places`")
        connection.execSQL("DROP TABLE IF EXISTS `search_cache`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking for the three tables named in createInvalidationTracker, so
        // observers hear about writes made through this connection.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before migrations so that FTS sync triggers cannot fire on tables being altered;
        // this schema declares no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in turn it builds the expected TableInfo and compares it with what read
      // finds on the connection. It returns failure at the first mismatch, with both layouts in
      // the message, so later tables go unchecked.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsSearchHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, type, notNull, primary key position, default and source. Here true
        // and 1 mark id as the only primary key column; every other column uses 0, meaning it is
        // outside the key.
        _columnsSearchHistory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistory.put("osm_id", TableInfo.Column("osm_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistory.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull false matches the nullable columns in the CREATE TABLE above. Changing
        // nullability in only one of the two places makes validation fail.
        _columnsSearchHistory.put("country", TableInfo.Column("country", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistory.put("country_code", TableInfo.Column("country_code", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistory.put("district", TableInfo.Column("district", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistory.put("county", TableInfo.Column("county", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistory.put("state", TableInfo.Column("state", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistory.put("postcode", TableInfo.Column("postcode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistory.put("osm_value", TableInfo.Column("osm_value", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistory.put("lat", TableInfo.Column("lat", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistory.put("lng", TableInfo.Column("lng", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchHistory.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSearchHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        // Must agree with the index created in createAllTables in name, uniqueness, column and ASC
        // order.
        _indicesSearchHistory.add(TableInfo.Index("index_search_history_osm_id", true,
            listOf("osm_id"), listOf("ASC")))
        val _infoSearchHistory: TableInfo = TableInfo("search_history", _columnsSearchHistory,
            _foreignKeysSearchHistory, _indicesSearchHistory)
        // Reads the live table's columns, foreign keys and indices from the connection.
        val _existingSearchHistory: TableInfo = read(connection, "search_history")
        // Equality covers table name, columns, foreign keys and indices, so an extra column, a
        // changed type or a missing index makes this branch return failure.
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return RoomOpenDelegate.ValidationResult(false,
              "search_history(com.github.cyvirel.pirimap.data.entity.SearchHistoryEntity).\n Expected:\n" +
                  _infoSearchHistory + "\n Found:\n" + _existingSearchHistory)
        }
        // Same column set as search_history except that saved_at replaces timestamp.
        val _columnsSavedPlaces: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSavedPlaces.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaces.put("osm_id", TableInfo.Column("osm_id", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaces.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaces.put("country", TableInfo.Column("country", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaces.put("country_code", TableInfo.Column("country_code", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaces.put("district", TableInfo.Column("district", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaces.put("county", TableInfo.Column("county", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaces.put("state", TableInfo.Column("state", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaces.put("postcode", TableInfo.Column("postcode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaces.put("osm_value", TableInfo.Column("osm_value", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaces.put("lat", TableInfo.Column("lat", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaces.put("lng", TableInfo.Column("lng", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedPlaces.put("saved_at", TableInfo.Column("saved_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSavedPlaces: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavedPlaces: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSavedPlaces.add(TableInfo.Index("index_saved_places_osm_id", true, listOf("osm_id"),
            listOf("ASC")))
        val _infoSavedPlaces: TableInfo = TableInfo("saved_places", _columnsSavedPlaces,
            _foreignKeysSavedPlaces, _indicesSavedPlaces)
        val _existingSavedPlaces: TableInfo = read(connection, "saved_places")
        if (!_infoSavedPlaces.equals(_existingSavedPlaces)) {
          return RoomOpenDelegate.ValidationResult(false,
              "saved_places(com.github.cyvirel.pirimap.data.entity.SavedPlaceEntity).\n Expected:\n" +
                  _infoSavedPlaces + "\n Found:\n" + _existingSavedPlaces)
        }
        // query_key at position 1 is the whole primary key; the index set stays empty because the
        // table declares no secondary index.
        val _columnsSearchCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSearchCache.put("query_key", TableInfo.Column("query_key", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchCache.put("results_json", TableInfo.Column("results_json", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchCache.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSearchCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSearchCache: TableInfo = TableInfo("search_cache", _columnsSearchCache,
            _foreignKeysSearchCache, _indicesSearchCache)
        val _existingSearchCache: TableInfo = read(connection, "search_cache")
        if (!_infoSearchCache.equals(_existingSearchCache)) {
          return RoomOpenDelegate.ValidationResult(false,
              "search_cache(com.github.cyvirel.pirimap.data.entity.SearchCacheEntity).\n Expected:\n" +
                  _infoSearchCache + "\n Found:\n" + _existingSearchCache)
        }
        // Reached only when all three tables matched their expected layouts.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because the schema has no FTS shadow tables and no views; only the
    // three tables listed below are tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history",
        "saved_places", "search_cache")
  }

  public override fun clearAllTables() {
    // Deletes rows from the three tables; false declares that none has foreign keys, so no
    // constraint handling is needed while clearing.
    super.performClear(false, "search_history", "saved_places", "search_cache")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Lists the DAO with an empty converter list, meaning no type converters have to be supplied.
    _typeConvertersMap.put(PiriNavDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // Empty, so Room needs no AutoMigrationSpec instances for this database.
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // This class supplies no automatic migrations, so the list is always empty.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Always returns the same lazily built DAO.
   */
  public override fun piriNavDao(): PiriNavDao = dao.value

  public companion object {
    /**
     * Must match the version passed to RoomOpenDelegate in createOpenDelegate.
     */
    public const val VERSION: Int = 3
  }
}
