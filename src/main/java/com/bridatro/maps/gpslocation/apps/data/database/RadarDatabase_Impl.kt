/*
 * Defines the SQLite schema and data access objects for the Room database built on RadarDatabase,
 * covering eight tables: nations, traffic guide pages, fine-help countries, cities and details,
 * escape tales, tale likes, and videos. The open delegate from createOpenDelegate creates the
 * tables, drops them, and checks an existing file's structure against the expected one before use.
 * Opening the database also starts the invalidation tracker, which watches the same eight table
 * names that clearAllTables empties. The DAO accessors each hand out one lazily built
 * implementation bound to this database instance, and no type converters or auto-migrations are
 * registered.
 */
package com.bridatro.maps.gpslocation.apps.data.database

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
import com.bridatro.maps.gpslocation.apps.data.database.dao.EscapeTaleDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.EscapeTaleDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.EscapeTaleLikeDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.EscapeTaleLikeDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.ExploreNationsDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.ExploreNationsDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpCityDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpCityDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpCountryDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpCountryDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpDetailDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficFineHelpDetailDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficGuidePageDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.TrafficGuidePageDao_Impl
import com.bridatro.maps.gpslocation.apps.data.database.dao.VideoDao
import com.bridatro.maps.gpslocation.apps.data.database.dao.VideoDao_Impl
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class RadarDatabase_Impl : RadarDatabase() {
  /**
   * Each DAO below is wrapped in Kotlin's lazy, whose default mode is synchronized, so the
   * implementation is built on the first accessor call and the same instance is then returned for
   * the life of this database object. Every implementation receives this database as its
   * constructor argument, so all DAOs share its connections.
   */
  private val _exploreNationsDao: Lazy<ExploreNationsDao> = lazy {
    ExploreNationsDao_Impl(this)
  }

  private val _trafficGuidePageDao: Lazy<TrafficGuidePageDao> = lazy {
    TrafficGuidePageDao_Impl(this)
  }

  private val _trafficFineHelpCountryDao: Lazy<TrafficFineHelpCountryDao> = lazy {
    TrafficFineHelpCountryDao_Impl(this)
  }

  private val _trafficFineHelpCityDao: Lazy<TrafficFineHelpCityDao> = lazy {
    TrafficFineHelpCityDao_Impl(this)
  }

  private val _trafficFineHelpDetailDao: Lazy<TrafficFineHelpDetailDao> = lazy {
    TrafficFineHelpDetailDao_Impl(this)
  }

  /**
   * Escape tale rows and their per-device like rows live in separate tables with separate DAOs, so
   * a change to one table is not reflected in the other by anything shown here.
   */
  private val _escapeTaleDao: Lazy<EscapeTaleDao> = lazy {
    EscapeTaleDao_Impl(this)
  }

  private val _escapeTaleLikeDao: Lazy<EscapeTaleLikeDao> = lazy {
    EscapeTaleLikeDao_Impl(this)
  }

  private val _videoDao: Lazy<VideoDao> = lazy {
    VideoDao_Impl(this)
  }

  /**
   * Room calls the returned delegate when it opens the file: createAllTables on a fresh database,
   * onValidateSchema on an existing one, onPreMigrate and onPostMigrate around migrations, and
   * onOpen once the connection is ready.
   */
  public override fun createOpenDelegate(): RoomOpenDelegateMarker {
    // The first argument is the schema version, 9. The second is the identity hash that
    // createAllTables also writes into room_master_table, so the two must change together whenever
    // the table definitions change. The third is passed as given.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(9,
        "b835f3f43ae10c3fd5611854f6a35931", "2569364e60ae2d8252d1cd2897610221") {
      public override fun createAllTables(connection: SQLiteConnection): Unit {
        // Every statement uses IF NOT EXISTS, so rerunning this method on a file that already
        // holds these tables or indices leaves them as they are instead of failing. population is
        // the only column in the whole schema that accepts NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `explore_nations` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `detailCountryCode` TEXT NOT NULL, `detailTelephoneCode` TEXT NOT NULL, `population` TEXT, `timeZone` TEXT NOT NULL, `location` TEXT NOT NULL, `officialLanguages` TEXT NOT NULL, `capital` TEXT NOT NULL, `currency` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The three single-column indices on name, detailCountryCode and capital are ascending and
        // non-unique. onValidateSchema expects exactly these names, so renaming one here without
        // changing it there makes validation fail.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_explore_nations_name` ON `explore_nations` (`name`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_explore_nations_detailCountryCode` ON `explore_nations` (`detailCountryCode`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_explore_nations_capital` ON `explore_nations` (`capital`)")
        // This table has no indices, and its imageRes column holds an integer alongside the text
        // imageUrl.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `traffic_guide_pages` (`id` INTEGER NOT NULL, `categoryNo` INTEGER NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `imageRes` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `traffic_fine_help_country` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_traffic_fine_help_country_countryCode` ON `traffic_fine_help_country` (`countryCode`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_traffic_fine_help_country_name` ON `traffic_fine_help_country` (`name`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_traffic_fine_help_country_isActive` ON `traffic_fine_help_country` (`isActive`)")
        // The city and detail tables carry countryId and cityId as plain integers with no foreign
        // key clause, which matches the empty foreign key sets checked in onValidateSchema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `traffic_fine_help_city` (`id` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `cityName` TEXT NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `traffic_fine_help_detail` (`id` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `desc` TEXT NOT NULL, `content` TEXT NOT NULL, `contentLanguageCode` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // date is stored as TEXT, so the date index orders rows by string comparison rather than
        // by calendar value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `escape_tales` (`id` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `name` TEXT NOT NULL, `place` TEXT NOT NULL, `date` TEXT NOT NULL, `likeCount` INTEGER NOT NULL, `story` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_escape_tales_deviceId` ON `escape_tales` (`deviceId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_escape_tales_date` ON `escape_tales` (`date`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_escape_tales_name` ON `escape_tales` (`name`)")
        // The composite primary key makes the pair (storyId, deviceId) unique. For example, story
        // 5 can have one row for device A and one for device B, but a second row for story 5 and
        // device A conflicts with the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `escape_tale_likes` (`storyId` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `isLiked` INTEGER NOT NULL, `localLikeCount` INTEGER NOT NULL, PRIMARY KEY(`storyId`, `deviceId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_escape_tale_likes_deviceId` ON `escape_tale_likes` (`deviceId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_escape_tale_likes_storyId` ON `escape_tale_likes` (`storyId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table stores the identity hash that the delegate compares on later opens.
        // INSERT OR REPLACE keeps a single row under id 42 even if this method runs again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b835f3f43ae10c3fd5611854f6a35931')")
      }

      // This drops only the eight entity tables, and SQLite removes each table's indices with it.
      // room_master_table is not dropped here.
      public override fun dropAllTables(connection: SQLiteConnection): Unit {
        connection.execSQL("DROP TABLE IF EXISTS `explore_nations`")
        connection.execSQL("DROP TABLE IF EXISTS `traffic_guide_pages`")
        connection.execSQL("DROP TABLE IF EXISTS `traffic_fine_help_country`")
        connection.execSQL("DROP TABLE IF EXISTS `traffic_fine_help_city`")
        connection.execSQL("DROP TABLE IF EXISTS `traffic_fine_help_detail`")
        connection.execSQL("DROP TABLE IF EXISTS `escape_tales`")
        connection.execSQL("DROP TABLE IF EXISTS `escape_tale_likes`")
        connection.execSQL("DROP TABLE IF EXISTS `videos`")
      }

      // Left empty, so creating a fresh database does nothing beyond the statements in
      // createAllTables.
      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      // Sets up the invalidation tracker on this connection so that writes to the tables named in
      // createInvalidationTracker can notify observers.
      public override fun onOpen(connection: SQLiteConnection): Unit {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step. Removing FTS sync triggers first keeps them from firing
      // against tables that a migration is rewriting.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      // Left empty, so nothing extra runs after a migration completes.
      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Checks the eight tables one at a time, in the same order as createAllTables. For each
      // table it builds the expected TableInfo, reads the actual one from the connection, and
      // returns at the first mismatch, so tables after a failing one are never read. The message
      // names the table and entity class and prints the expected layout followed by the found
      // layout.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // The Column arguments are the name, declared type, NOT NULL flag, 1-based position in the
        // primary key (0 means not a key column), default value (null here), and how the column
        // was declared.
        val _columnsExploreNations: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExploreNations.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExploreNations.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExploreNations.put("detailCountryCode", TableInfo.Column("detailCountryCode",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExploreNations.put("detailTelephoneCode", TableInfo.Column("detailTelephoneCode",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull is false here to match the nullable population column. If an installed file
        // declared population NOT NULL, this table would fail validation.
        _columnsExploreNations.put("population", TableInfo.Column("population", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExploreNations.put("timeZone", TableInfo.Column("timeZone", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExploreNations.put("location", TableInfo.Column("location", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExploreNations.put("officialLanguages", TableInfo.Column("officialLanguages",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExploreNations.put("capital", TableInfo.Column("capital", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExploreNations.put("currency", TableInfo.Column("currency", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExploreNations.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The empty foreign key set means an existing table with any foreign key constraint would
        // not match.
        val _foreignKeysExploreNations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // These index entries must match the CREATE INDEX statements by name, uniqueness, column
        // list and ASC order for equality to hold.
        val _indicesExploreNations: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesExploreNations.add(TableInfo.Index("index_explore_nations_name", false,
            listOf("name"), listOf("ASC")))
        _indicesExploreNations.add(TableInfo.Index("index_explore_nations_detailCountryCode", false,
            listOf("detailCountryCode"), listOf("ASC")))
        _indicesExploreNations.add(TableInfo.Index("index_explore_nations_capital", false,
            listOf("capital"), listOf("ASC")))
        val _infoExploreNations: TableInfo = TableInfo("explore_nations", _columnsExploreNations,
            _foreignKeysExploreNations, _indicesExploreNations)
        // read queries the live schema of the named table on this connection, so the comparison
        // reflects the file as it actually is, not as it was created.
        val _existingExploreNations: TableInfo = read(connection, "explore_nations")
        // equals compares the table name, columns, foreign keys and indices as a whole, so an
        // extra or missing column is enough to fail.
        if (!_infoExploreNations.equals(_existingExploreNations)) {
          // Returning false stops validation right here. The message starts with the table name
          // and its entity class, then lists the expected TableInfo and the one found on disk.
          return ValidationResult(false,
              """
              |explore_nations(com.bridatro.maps.gpslocation.apps.data.database.entity.ExploreNationsEntity).
              | Expected:
              |""".trimMargin() + _infoExploreNations + """
              |
              | Found:
              |""".trimMargin() + _existingExploreNations)
        }
        // Same check for traffic_guide_pages, which expects no indices at all.
        val _columnsTrafficGuidePages: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrafficGuidePages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficGuidePages.put("categoryNo", TableInfo.Column("categoryNo", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficGuidePages.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficGuidePages.put("content", TableInfo.Column("content", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficGuidePages.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficGuidePages.put("imageRes", TableInfo.Column("imageRes", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets stay empty for this table, matching the index-free CREATE TABLE above.
        val _foreignKeysTrafficGuidePages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTrafficGuidePages: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTrafficGuidePages: TableInfo = TableInfo("traffic_guide_pages",
            _columnsTrafficGuidePages, _foreignKeysTrafficGuidePages, _indicesTrafficGuidePages)
        val _existingTrafficGuidePages: TableInfo = read(connection, "traffic_guide_pages")
        if (!_infoTrafficGuidePages.equals(_existingTrafficGuidePages)) {
          return ValidationResult(false,
              """
              |traffic_guide_pages(com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficGuidePageEntity).
              | Expected:
              |""".trimMargin() + _infoTrafficGuidePages + """
              |
              | Found:
              |""".trimMargin() + _existingTrafficGuidePages)
        }
        // Same check for traffic_fine_help_country, which expects three ascending, non-unique
        // indices on countryCode, name and isActive.
        val _columnsTrafficFineHelpCountry: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrafficFineHelpCountry.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficFineHelpCountry.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficFineHelpCountry.put("countryCode", TableInfo.Column("countryCode", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficFineHelpCountry.put("isActive", TableInfo.Column("isActive", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrafficFineHelpCountry: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTrafficFineHelpCountry: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesTrafficFineHelpCountry.add(TableInfo.Index(
            "index_traffic_fine_help_country_countryCode", false, listOf("countryCode"),
            listOf("ASC")))
        _indicesTrafficFineHelpCountry.add(TableInfo.Index("index_traffic_fine_help_country_name",
            false, listOf("name"), listOf("ASC")))
        _indicesTrafficFineHelpCountry.add(TableInfo.Index(
            "index_traffic_fine_help_country_isActive", false, listOf("isActive"), listOf("ASC")))
        val _infoTrafficFineHelpCountry: TableInfo = TableInfo("traffic_fine_help_country",
            _columnsTrafficFineHelpCountry, _foreignKeysTrafficFineHelpCountry,
            _indicesTrafficFineHelpCountry)
        // isActive is declared INTEGER, so any boolean mapping lives in the entity or DAO, not in
        // this schema.
        val _existingTrafficFineHelpCountry: TableInfo = read(connection,
            "traffic_fine_help_country")
        if (!_infoTrafficFineHelpCountry.equals(_existingTrafficFineHelpCountry)) {
          return ValidationResult(false,
              """
              |traffic_fine_help_country(com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCountryEntity).
              | Expected:
              |""".trimMargin() + _infoTrafficFineHelpCountry + """
              |
              | Found:
              |""".trimMargin() + _existingTrafficFineHelpCountry)
        }
        // Same check for traffic_fine_help_city, with no indices and no foreign keys, even though
        // countryId refers to a country by value.
        val _columnsTrafficFineHelpCity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrafficFineHelpCity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficFineHelpCity.put("countryId", TableInfo.Column("countryId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficFineHelpCity.put("cityName", TableInfo.Column("cityName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficFineHelpCity.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrafficFineHelpCity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTrafficFineHelpCity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTrafficFineHelpCity: TableInfo = TableInfo("traffic_fine_help_city",
            _columnsTrafficFineHelpCity, _foreignKeysTrafficFineHelpCity, _indicesTrafficFineHelpCity)
        val _existingTrafficFineHelpCity: TableInfo = read(connection, "traffic_fine_help_city")
        if (!_infoTrafficFineHelpCity.equals(_existingTrafficFineHelpCity)) {
          return ValidationResult(false,
              """
              |traffic_fine_help_city(com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCityEntity).
              | Expected:
              |""".trimMargin() + _infoTrafficFineHelpCity + """
              |
              | Found:
              |""".trimMargin() + _existingTrafficFineHelpCity)
        }
        // Same check for traffic_fine_help_detail, whose countryId and cityId are likewise plain
        // integer columns.
        val _columnsTrafficFineHelpDetail: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrafficFineHelpDetail.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficFineHelpDetail.put("countryId", TableInfo.Column("countryId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficFineHelpDetail.put("cityId", TableInfo.Column("cityId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficFineHelpDetail.put("desc", TableInfo.Column("desc", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficFineHelpDetail.put("content", TableInfo.Column("content", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrafficFineHelpDetail.put("contentLanguageCode", TableInfo.Column(
            "contentLanguageCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrafficFineHelpDetail: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTrafficFineHelpDetail: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTrafficFineHelpDetail: TableInfo = TableInfo("traffic_fine_help_detail",
            _columnsTrafficFineHelpDetail, _foreignKeysTrafficFineHelpDetail,
            _indicesTrafficFineHelpDetail)
        val _existingTrafficFineHelpDetail: TableInfo = read(connection, "traffic_fine_help_detail")
        if (!_infoTrafficFineHelpDetail.equals(_existingTrafficFineHelpDetail)) {
          return ValidationResult(false,
              """
              |traffic_fine_help_detail(com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpDetailEntity).
              | Expected:
              |""".trimMargin() + _infoTrafficFineHelpDetail + """
              |
              | Found:
              |""".trimMargin() + _existingTrafficFineHelpDetail)
        }
        // Same check for escape_tales, which expects three indices on deviceId, date and name.
        val _columnsEscapeTales: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEscapeTales.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEscapeTales.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEscapeTales.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEscapeTales.put("place", TableInfo.Column("place", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEscapeTales.put("date", TableInfo.Column("date", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEscapeTales.put("likeCount", TableInfo.Column("likeCount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEscapeTales.put("story", TableInfo.Column("story", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEscapeTales.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEscapeTales: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEscapeTales: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesEscapeTales.add(TableInfo.Index("index_escape_tales_deviceId", false,
            listOf("deviceId"), listOf("ASC")))
        _indicesEscapeTales.add(TableInfo.Index("index_escape_tales_date", false, listOf("date"),
            listOf("ASC")))
        _indicesEscapeTales.add(TableInfo.Index("index_escape_tales_name", false, listOf("name"),
            listOf("ASC")))
        val _infoEscapeTales: TableInfo = TableInfo("escape_tales", _columnsEscapeTales,
            _foreignKeysEscapeTales, _indicesEscapeTales)
        val _existingEscapeTales: TableInfo = read(connection, "escape_tales")
        if (!_infoEscapeTales.equals(_existingEscapeTales)) {
          return ValidationResult(false,
              """
              |escape_tales(com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleEntity).
              | Expected:
              |""".trimMargin() + _infoEscapeTales + """
              |
              | Found:
              |""".trimMargin() + _existingEscapeTales)
        }
        // Same check for escape_tale_likes, the only table here with a two-column primary key.
        val _columnsEscapeTaleLikes: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Position 1 puts storyId first in the composite key.
        _columnsEscapeTaleLikes.put("storyId", TableInfo.Column("storyId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Position 2 makes deviceId the second key column. Swapping the positions would no longer
        // match PRIMARY KEY(storyId, deviceId).
        _columnsEscapeTaleLikes.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEscapeTaleLikes.put("isLiked", TableInfo.Column("isLiked", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsEscapeTaleLikes.put("localLikeCount", TableInfo.Column("localLikeCount", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEscapeTaleLikes: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEscapeTaleLikes: MutableSet<TableInfo.Index> = mutableSetOf()
        // storyId gets its own index even though it already leads the primary key, so validation
        // expects both indices to exist.
        _indicesEscapeTaleLikes.add(TableInfo.Index("index_escape_tale_likes_deviceId", false,
            listOf("deviceId"), listOf("ASC")))
        _indicesEscapeTaleLikes.add(TableInfo.Index("index_escape_tale_likes_storyId", false,
            listOf("storyId"), listOf("ASC")))
        val _infoEscapeTaleLikes: TableInfo = TableInfo("escape_tale_likes",
            _columnsEscapeTaleLikes, _foreignKeysEscapeTaleLikes, _indicesEscapeTaleLikes)
        val _existingEscapeTaleLikes: TableInfo = read(connection, "escape_tale_likes")
        if (!_infoEscapeTaleLikes.equals(_existingEscapeTaleLikes)) {
          return ValidationResult(false,
              """
              |escape_tale_likes(com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleLikeEntity).
              | Expected:
              |""".trimMargin() + _infoEscapeTaleLikes + """
              |
              | Found:
              |""".trimMargin() + _existingEscapeTaleLikes)
        }
        // Same check for videos, the last table, with no indices.
        val _columnsVideos: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVideos.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideos.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideos.put("videoUrl", TableInfo.Column("videoUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsVideos.put("category", TableInfo.Column("category", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysVideos: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVideos: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVideos: TableInfo = TableInfo("videos", _columnsVideos, _foreignKeysVideos,
            _indicesVideos)
        val _existingVideos: TableInfo = read(connection, "videos")
        if (!_infoVideos.equals(_existingVideos)) {
          return ValidationResult(false,
              """
              |videos(com.bridatro.maps.gpslocation.apps.data.database.entity.VideoEntity).
              | Expected:
              |""".trimMargin() + _infoVideos + """
              |
              | Found:
              |""".trimMargin() + _existingVideos)
        }
        // Reached only when all eight tables matched, so the result carries no message.
        return ValidationResult(true, null)
      }
    }
    // The delegate holds no fields of its own, and every callback works only on the connection it
    // is given.
    return _openDelegate
  }

  /**
   * The tracker watches exactly the eight entity tables. The empty maps mean no table is tracked
   * through a shadow table and no views are registered.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // These names must match the CREATE TABLE names exactly, or writes to a misspelled table would
    // never reach observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "explore_nations",
        "traffic_guide_pages", "traffic_fine_help_country", "traffic_fine_help_city",
        "traffic_fine_help_detail", "escape_tales", "escape_tale_likes", "videos")
  }

  /**
   * Empties the same eight tables. room_master_table is not in the list, so the stored identity
   * hash survives a clear.
   */
  public override fun clearAllTables() {
    // The first argument, false, tells performClear that there are no foreign keys to account for,
    // consistent with the empty foreign key sets checked in onValidateSchema.
    super.performClear(false, "explore_nations", "traffic_guide_pages", "traffic_fine_help_country",
        "traffic_fine_help_city", "traffic_fine_help_detail", "escape_tales", "escape_tale_likes",
        "videos")
  }

  /**
   * Lists, for each DAO interface, the type converter classes it needs. All eight lists are empty,
   * so no converter instances are required when the database is built.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(ExploreNationsDao::class, emptyList())
    _typeConvertersMap.put(TrafficGuidePageDao::class, emptyList())
    _typeConvertersMap.put(TrafficFineHelpCountryDao::class, emptyList())
    _typeConvertersMap.put(TrafficFineHelpCityDao::class, emptyList())
    _typeConvertersMap.put(TrafficFineHelpDetailDao::class, emptyList())
    _typeConvertersMap.put(EscapeTaleDao::class, emptyList())
    _typeConvertersMap.put(EscapeTaleLikeDao::class, emptyList())
    _typeConvertersMap.put(VideoDao::class, emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no auto-migration spec classes have to be supplied.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * The spec map passed in is ignored and the returned list is empty, so any move between versions
   * has to come from migrations registered elsewhere or from the builder's own fallback.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Reading value builds the DAO on first access, and later calls return the same instance.
   */
  public override fun exploreNationsDao(): ExploreNationsDao = _exploreNationsDao.value

  public override fun trafficGuidePageDao(): TrafficGuidePageDao = _trafficGuidePageDao.value

  /**
   * Like the other accessors, this is safe to call from several threads at once, because the lazy
   * initializer runs only once.
   */
  public override fun trafficFineHelpCountryDao(): TrafficFineHelpCountryDao =
      _trafficFineHelpCountryDao.value

  public override fun trafficFineHelpCityDao(): TrafficFineHelpCityDao = _trafficFineHelpCityDao.value

  public override fun trafficFineHelpDetailDao(): TrafficFineHelpDetailDao =
      _trafficFineHelpDetailDao.value

  public override fun escapeTaleDao(): EscapeTaleDao = _escapeTaleDao.value

  public override fun escapeTaleLikeDao(): EscapeTaleLikeDao = _escapeTaleLikeDao.value

  /**
   * This is the last accessor, and it follows the same pattern: one VideoDao_Impl per database
   * instance, created on first use.
   */
  public override fun videoDao(): VideoDao = _videoDao.value
}
