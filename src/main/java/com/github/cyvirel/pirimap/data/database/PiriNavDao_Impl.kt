/*
 * Implements PiriNavDao on top of a RoomDatabase using explicit SQL statements. Three insert
 * adapters are built once in init; each holds the INSERT OR REPLACE text and the order in which an
 * entity's fields are bound. Writes run through performSuspending as non-read-only transactions,
 * and one-shot reads run read-only outside a transaction. getAllSavedPlaces instead wraps its
 * query in createFlow, so the query runs again each time saved_places is invalidated. Every read
 * looks up column indexes by name, steps through the rows and rebuilds entities field by field,
 * turning SQL NULL into Kotlin null for the optional text columns.
 */
package com.github.cyvirel.pirimap.data.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.github.cyvirel.pirimap.data.entity.SavedPlaceEntity
import com.github.cyvirel.pirimap.data.entity.SearchCacheEntity
import com.github.cyvirel.pirimap.data.entity.SearchHistoryEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the database it is given for every method. The insert adapters are created once in init
 * and reused by each insert call.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PiriNavDao_Impl(
    __db: RoomDatabase,
) : PiriNavDao {
    /**
     * Every query and write goes through this database. It is set once in init and never replaced.
     */
    private val __db: RoomDatabase

    /**
     * Writes search_cache rows; only insertSearchCache uses it.
     */
    private val __searchCacheInsertAdapter: EntityInsertAdapter<SearchCacheEntity>

    /**
     * Writes search_history rows; only insertSearch uses it.
     */
    private val __searchHistoryInsertAdapter: EntityInsertAdapter<SearchHistoryEntity>

    /**
     * Writes saved_places rows; only savePlace uses it.
     */
    private val __savedPlaceInsertAdapter: EntityInsertAdapter<SavedPlaceEntity>
    /**
     * Assigns the database first, then builds each adapter. The adapters hold no per-call state,
     * only SQL text and the mapping from entity fields to placeholders.
     */
    init {
        this.__db = __db
        // With INSERT OR REPLACE, a new row that clashes with an existing one on a unique
        // constraint deletes that row and takes its place. A repeated insert therefore refreshes
        // the entry instead of throwing.
        this.__searchCacheInsertAdapter = object : EntityInsertAdapter<SearchCacheEntity>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `search_cache` (`query_key`,`results_json`,`timestamp`) VALUES (?,?,?)"

            // Placeholders are 1-based and must follow the column order in createQuery: 1 is
            // query_key, 2 is results_json, 3 is timestamp. Both text fields go straight to
            // bindText with no null branch.
            protected override fun bind(statement: SQLiteStatement, entity: SearchCacheEntity) {
                statement.bindText(1, entity.queryKey)
                statement.bindText(2, entity.resultsJson)
                statement.bindLong(3, entity.timestamp)
            }
        }
        this.__searchHistoryInsertAdapter = object : EntityInsertAdapter<SearchHistoryEntity>() {
            // nullif(?, 0) stores NULL instead of an id of 0, so an entity carrying id 0 is
            // inserted without a key value of its own. Any other id is written as given and, under
            // OR REPLACE, overwrites a row it conflicts with.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `search_history` (`id`,`osm_id`,`name`,`country`,`country_code`,`district`,`county`,`state`,`postcode`,`osm_value`,`lat`,`lng`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

            // Binds 13 values in placeholder order. Swapping two bind lines would quietly store
            // fields in the wrong columns, since most of them are text.
            protected override fun bind(statement: SQLiteStatement, entity: SearchHistoryEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.osmId)
                statement.bindText(3, entity.name)
                // Optional text columns 4 to 10 each need an explicit bindNull when the field is
                // null, because bindText takes a non-null String.
                val _tmpCountry: String? = entity.country
                if (_tmpCountry == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpCountry)
                }
                val _tmpCountryCode: String? = entity.countryCode
                if (_tmpCountryCode == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpCountryCode)
                }
                val _tmpDistrict: String? = entity.district
                if (_tmpDistrict == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpDistrict)
                }
                val _tmpCounty: String? = entity.county
                if (_tmpCounty == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpCounty)
                }
                val _tmpState: String? = entity.state
                if (_tmpState == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpState)
                }
                val _tmpPostCode: String? = entity.postCode
                if (_tmpPostCode == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpPostCode)
                }
                val _tmpOsmValue: String? = entity.osmValue
                if (_tmpOsmValue == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpOsmValue)
                }
                // Coordinates are bound as doubles. Index 13 is the timestamp that getLastSearches
                // sorts by.
                statement.bindDouble(11, entity.latitude)
                statement.bindDouble(12, entity.longitude)
                // Nothing here sets the timestamp; whatever value the caller put in the entity is
                // stored as is.
                statement.bindLong(13, entity.timestamp)
            }
        }
        // Same layout as the history adapter but aimed at saved_places, and it ends with saved_at
        // instead of timestamp. The same nullif rule applies to id 0.
        this.__savedPlaceInsertAdapter = object : EntityInsertAdapter<SavedPlaceEntity>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `saved_places` (`id`,`osm_id`,`name`,`country`,`country_code`,`district`,`county`,`state`,`postcode`,`osm_value`,`lat`,`lng`,`saved_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

            // Bind order matches the history adapter up to index 12. Index 13 is savedAt, which
            // both saved-place reads sort by.
            protected override fun bind(statement: SQLiteStatement, entity: SavedPlaceEntity) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindLong(2, entity.osmId)
                statement.bindText(3, entity.name)
                val _tmpCountry: String? = entity.country
                if (_tmpCountry == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpCountry)
                }
                val _tmpCountryCode: String? = entity.countryCode
                if (_tmpCountryCode == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpCountryCode)
                }
                val _tmpDistrict: String? = entity.district
                if (_tmpDistrict == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpDistrict)
                }
                val _tmpCounty: String? = entity.county
                if (_tmpCounty == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpCounty)
                }
                val _tmpState: String? = entity.state
                if (_tmpState == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpState)
                }
                val _tmpPostCode: String? = entity.postCode
                if (_tmpPostCode == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpPostCode)
                }
                val _tmpOsmValue: String? = entity.osmValue
                if (_tmpOsmValue == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpOsmValue)
                }
                statement.bindDouble(11, entity.latitude)
                statement.bindDouble(12, entity.longitude)
                statement.bindLong(13, entity.savedAt)
            }
        }
    }

    /**
     * Runs the history insert as a write (read-only false, in a transaction). The suspend call
     * returns once the statement has run, and a database error surfaces from this call.
     */
    public override suspend fun insertSearch(search: SearchHistoryEntity): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        __searchHistoryInsertAdapter.insert(_connection, search)
    }

    /**
     * Same write path as insertSearch. Because of OR REPLACE, saving a place that clashes with an
     * existing row replaces that row instead of failing.
     */
    public override suspend fun savePlace(place: SavedPlaceEntity): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        __savedPlaceInsertAdapter.insert(_connection, place)
    }

    /**
     * Deletes every saved_places row whose osm_id matches, not just the first. When nothing
     * matches, the statement still completes and nothing changes.
     */
    public override suspend fun deleteSavedPlaceByOsmId(osmId: Long): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        val _sql: String = "DELETE FROM saved_places WHERE osm_id = ?"
        // use closes the prepared statement even if binding or stepping throws.
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, osmId)
            // One step runs the DELETE. Its boolean result is ignored because a DELETE yields no
            // rows.
            _stmt.step()
        }
    }

    /**
     * Returns a Flow: the query runs when the Flow is collected and again each time a write
     * through this database, such as savePlace or deleteSavedPlaceByOsmId, invalidates
     * saved_places.
     */
    public override fun getAllSavedPlaces(limit: Int): Flow<List<SavedPlaceEntity>> {
        val _sql: String = "SELECT * FROM saved_places ORDER BY saved_at DESC LIMIT ?"
        return createFlow(__db, false, arrayOf("saved_places")) { _connection: SQLiteConnection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // limit is bound as a 64-bit integer. SQLite treats a negative LIMIT as no limit
                // and LIMIT 0 as an empty result, so limit = -1 emits every saved place, newest
                // first.
                _stmt.bindLong(_argIndex, limit.toLong())
                // Column positions are looked up by name on each run, so they do not depend on the
                // table's column order. A missing column throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOsmId: Int = getColumnIndexOrThrow(_stmt, "osm_id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
                val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
                val _columnIndexOfCounty: Int = getColumnIndexOrThrow(_stmt, "county")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfPostCode: Int = getColumnIndexOrThrow(_stmt, "postcode")
                val _columnIndexOfOsmValue: Int = getColumnIndexOrThrow(_stmt, "osm_value")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "lat")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "lng")
                // saved_at is both the sort key of the query and the last constructor argument.
                val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "saved_at")
                val _result: MutableList<SavedPlaceEntity> = mutableListOf()
                // step() returns true while a row is available. An empty table leaves _result as
                // an empty list, never null.
                while (_stmt.step()) {
                    val _item: SavedPlaceEntity
                    val _tmpId: Long
                    // The key is read as a 64-bit value, the type of the entity field.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpOsmId: Long
                    _tmpOsmId = _stmt.getLong(_columnIndexOfOsmId)
                    val _tmpName: String
                    // name is read without an isNull check, matching the insert side, where it is
                    // always bound as text.
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpCountry: String?
                    if (_stmt.isNull(_columnIndexOfCountry)) {
                        _tmpCountry = null
                    } else {
                        _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                    }
                    val _tmpCountryCode: String?
                    if (_stmt.isNull(_columnIndexOfCountryCode)) {
                        _tmpCountryCode = null
                    } else {
                        _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                    }
                    val _tmpDistrict: String?
                    if (_stmt.isNull(_columnIndexOfDistrict)) {
                        _tmpDistrict = null
                    } else {
                        _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
                    }
                    val _tmpCounty: String?
                    if (_stmt.isNull(_columnIndexOfCounty)) {
                        _tmpCounty = null
                    } else {
                        _tmpCounty = _stmt.getText(_columnIndexOfCounty)
                    }
                    val _tmpState: String?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmpState = null
                    } else {
                        _tmpState = _stmt.getText(_columnIndexOfState)
                    }
                    val _tmpPostCode: String?
                    if (_stmt.isNull(_columnIndexOfPostCode)) {
                        _tmpPostCode = null
                    } else {
                        _tmpPostCode = _stmt.getText(_columnIndexOfPostCode)
                    }
                    val _tmpOsmValue: String?
                    if (_stmt.isNull(_columnIndexOfOsmValue)) {
                        _tmpOsmValue = null
                    } else {
                        _tmpOsmValue = _stmt.getText(_columnIndexOfOsmValue)
                    }
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpSavedAt: Long
                    _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt)
                    // The arguments are positional and must follow the SavedPlaceEntity
                    // constructor order, with lat and lng going to latitude and longitude.
                    _item = SavedPlaceEntity(_tmpId,_tmpOsmId,_tmpName,_tmpCountry,_tmpCountryCode,_tmpDistrict,_tmpCounty,_tmpState,_tmpPostCode,_tmpOsmValue,_tmpLatitude,_tmpLongitude,_tmpSavedAt)
                    _result.add(_item)
                }
                // This list is the Flow's next emission. Each run builds a new list.
                _result
            }
        }
    }

    /**
     * Takes no limit: it returns the 20 most recent searches by timestamp, or fewer if the table
     * holds fewer rows. It runs read-only and outside a transaction.
     */
    public override suspend fun getLastSearches(): List<SearchHistoryEntity> {
        val _sql: String = "SELECT * FROM search_history ORDER BY timestamp DESC LIMIT 20"
        return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOsmId: Int = getColumnIndexOrThrow(_stmt, "osm_id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
                val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
                val _columnIndexOfCounty: Int = getColumnIndexOrThrow(_stmt, "county")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfPostCode: Int = getColumnIndexOrThrow(_stmt, "postcode")
                val _columnIndexOfOsmValue: Int = getColumnIndexOrThrow(_stmt, "osm_value")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "lat")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "lng")
                // History rows carry timestamp where saved places carry saved_at. Otherwise the
                // column set is the same as in the saved-place reads.
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: MutableList<SearchHistoryEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: SearchHistoryEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpOsmId: Long
                    _tmpOsmId = _stmt.getLong(_columnIndexOfOsmId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpCountry: String?
                    if (_stmt.isNull(_columnIndexOfCountry)) {
                        _tmpCountry = null
                    } else {
                        _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                    }
                    val _tmpCountryCode: String?
                    if (_stmt.isNull(_columnIndexOfCountryCode)) {
                        _tmpCountryCode = null
                    } else {
                        _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                    }
                    val _tmpDistrict: String?
                    if (_stmt.isNull(_columnIndexOfDistrict)) {
                        _tmpDistrict = null
                    } else {
                        _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
                    }
                    val _tmpCounty: String?
                    if (_stmt.isNull(_columnIndexOfCounty)) {
                        _tmpCounty = null
                    } else {
                        _tmpCounty = _stmt.getText(_columnIndexOfCounty)
                    }
                    val _tmpState: String?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmpState = null
                    } else {
                        _tmpState = _stmt.getText(_columnIndexOfState)
                    }
                    val _tmpPostCode: String?
                    if (_stmt.isNull(_columnIndexOfPostCode)) {
                        _tmpPostCode = null
                    } else {
                        _tmpPostCode = _stmt.getText(_columnIndexOfPostCode)
                    }
                    val _tmpOsmValue: String?
                    if (_stmt.isNull(_columnIndexOfOsmValue)) {
                        _tmpOsmValue = null
                    } else {
                        _tmpOsmValue = _stmt.getText(_columnIndexOfOsmValue)
                    }
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    // Positional arguments in SearchHistoryEntity constructor order, ending with
                    // the search timestamp.
                    _item = SearchHistoryEntity(_tmpId,_tmpOsmId,_tmpName,_tmpCountry,_tmpCountryCode,_tmpDistrict,_tmpCounty,_tmpState,_tmpPostCode,_tmpOsmValue,_tmpLatitude,_tmpLongitude,_tmpTimestamp)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * One-shot counterpart of getAllSavedPlaces: same SQL and row mapping, but it returns a single
     * snapshot and does not follow later changes.
     */
    public override suspend fun getSavedPlaces(limit: Int): List<SavedPlaceEntity> {
        val _sql: String = "SELECT * FROM saved_places ORDER BY saved_at DESC LIMIT ?"
        return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // Same LIMIT handling as the Flow version: a negative value returns every row, and
                // 0 returns an empty list.
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOsmId: Int = getColumnIndexOrThrow(_stmt, "osm_id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "country_code")
                val _columnIndexOfDistrict: Int = getColumnIndexOrThrow(_stmt, "district")
                val _columnIndexOfCounty: Int = getColumnIndexOrThrow(_stmt, "county")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfPostCode: Int = getColumnIndexOrThrow(_stmt, "postcode")
                val _columnIndexOfOsmValue: Int = getColumnIndexOrThrow(_stmt, "osm_value")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "lat")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "lng")
                val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "saved_at")
                val _result: MutableList<SavedPlaceEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: SavedPlaceEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpOsmId: Long
                    _tmpOsmId = _stmt.getLong(_columnIndexOfOsmId)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpCountry: String?
                    if (_stmt.isNull(_columnIndexOfCountry)) {
                        _tmpCountry = null
                    } else {
                        _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                    }
                    val _tmpCountryCode: String?
                    if (_stmt.isNull(_columnIndexOfCountryCode)) {
                        _tmpCountryCode = null
                    } else {
                        _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                    }
                    val _tmpDistrict: String?
                    if (_stmt.isNull(_columnIndexOfDistrict)) {
                        _tmpDistrict = null
                    } else {
                        _tmpDistrict = _stmt.getText(_columnIndexOfDistrict)
                    }
                    val _tmpCounty: String?
                    if (_stmt.isNull(_columnIndexOfCounty)) {
                        _tmpCounty = null
                    } else {
                        _tmpCounty = _stmt.getText(_columnIndexOfCounty)
                    }
                    val _tmpState: String?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmpState = null
                    } else {
                        _tmpState = _stmt.getText(_columnIndexOfState)
                    }
                    val _tmpPostCode: String?
                    if (_stmt.isNull(_columnIndexOfPostCode)) {
                        _tmpPostCode = null
                    } else {
                        _tmpPostCode = _stmt.getText(_columnIndexOfPostCode)
                    }
                    val _tmpOsmValue: String?
                    if (_stmt.isNull(_columnIndexOfOsmValue)) {
                        _tmpOsmValue = null
                    } else {
                        _tmpOsmValue = _stmt.getText(_columnIndexOfOsmValue)
                    }
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpSavedAt: Long
                    _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt)
                    _item = SavedPlaceEntity(_tmpId,_tmpOsmId,_tmpName,_tmpCountry,_tmpCountryCode,_tmpDistrict,_tmpCounty,_tmpState,_tmpPostCode,_tmpOsmValue,_tmpLatitude,_tmpLongitude,_tmpSavedAt)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Looks up one cache entry whose query_key equals the given text, and returns null when there
     * is none. Age is not checked here, so an old row keeps being returned until
     * deleteExpiredSearchCache removes it.
     */
    public override suspend fun getSearchCache(queryKey: String): SearchCacheEntity? {
        val _sql: String = "SELECT * FROM search_cache WHERE query_key = ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection: SQLiteConnection ->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                // The key is bound as text and compared with =, so only an equal key string
                // matches.
                _stmt.bindText(_argIndex, queryKey)
                val _columnIndexOfQueryKey: Int = getColumnIndexOrThrow(_stmt, "query_key")
                val _columnIndexOfResultsJson: Int = getColumnIndexOrThrow(_stmt, "results_json")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _result: SearchCacheEntity?
                if (_stmt.step()) {
                    val _tmpQueryKey: String
                    _tmpQueryKey = _stmt.getText(_columnIndexOfQueryKey)
                    val _tmpResultsJson: String
                    _tmpResultsJson = _stmt.getText(_columnIndexOfResultsJson)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    // Positional arguments in SearchCacheEntity constructor order: key, results
                    // text, timestamp.
                    _result = SearchCacheEntity(_tmpQueryKey,_tmpResultsJson,_tmpTimestamp)
                } else {
                    _result = null
                }
                _result
            }
        }
    }

    /**
     * Writes through the cache adapter in a transaction. A later insert that clashes with the same
     * row replaces it, which also refreshes its timestamp.
     */
    public override suspend fun insertSearchCache(cache: SearchCacheEntity): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        __searchCacheInsertAdapter.insert(_connection, cache)
    }

    /**
     * Removes rows strictly older than expireTime: with expireTime = 1000, a row stamped 999 is
     * deleted and one stamped 1000 is kept. The caller picks the cutoff, so its unit must match
     * the values stored in timestamp.
     */
    public override suspend fun deleteExpiredSearchCache(expireTime: Long): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        val _sql: String = "DELETE FROM search_cache WHERE timestamp < ?"
        _connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, expireTime)
            // One step runs the DELETE; any number of rows, including none, may go.
            _stmt.step()
        }
    }

    public companion object {
        /**
         * Lists the type converters this class needs. The list is empty because every column maps
         * directly to Long, Double or String.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
