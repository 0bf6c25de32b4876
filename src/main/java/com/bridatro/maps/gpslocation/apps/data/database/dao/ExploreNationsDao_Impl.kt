/*
 * Runs each ExploreNationsDao call against the explore_nations table. Writes are suspending calls
 * on a writer connection inside a transaction, done by the adapters and writer callbacks. The name
 * search blocks the caller on a read-only connection. Rows become entities through the static
 * readEntity, which findByName calls directly and the raw-query reader calls from Java. No type
 * converter is involved: every column maps straight to an Int or a String. The
 * insertWithoutDuplicates overloads run the BaseDao default bodies inside one transaction.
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
import com.bridatro.maps.gpslocation.apps.data.database.entity.ExploreNationsEntity

/**
 * Room 2.7 implementation of ExploreNationsDao, written in the shape of the generated DAOs: the adapters
 * (ExploreNationsInsertAdapter/UpdateAdapter/DeleteAdapter), the ExploreNationsWriter callbacks and RawQueryReader do the work.
 */
@Suppress(names = ["RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class ExploreNationsDao_Impl(
  __db: RoomDatabase,
) : ExploreNationsDao {
  /**
   * The database every call below runs on.
   */
  private val __db: RoomDatabase = __db


  /**
   * The adapters take no arguments because no column needs conversion.
   */
  @JvmField public val insertAdapter: EntityInsertAdapter<ExploreNationsEntity> = ExploreNationsInsertAdapter()
  @JvmField public val updateAdapter: EntityDeleteOrUpdateAdapter<ExploreNationsEntity> = ExploreNationsUpdateAdapter()
  @JvmField public val deleteAdapter: EntityDeleteOrUpdateAdapter<ExploreNationsEntity> = ExploreNationsDeleteAdapter()

  public override fun getTableName(): String = "explore_nations"

  /**
   * The callback's result is cast to Long, so it must yield the new row id or this throws
   * ClassCastException; false and true select a writer connection and a transaction.
   */
  public override suspend fun insert(obj: ExploreNationsEntity): Long = performSuspending(__db, false, true, ExploreNationsWriter(this, obj, 1)) as Long

  /**
   * Returns one row id per entity, in input order; an empty list gives an empty list.
   */
  public override suspend fun insert(objList: List<ExploreNationsEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, objList)
  }

  public override suspend fun update(obj: ExploreNationsEntity) {
    performSuspending(__db, false, true, ExploreNationsWriter(this, obj, 0))
  }

  public override suspend fun delete(obj: ExploreNationsEntity) {
    performSuspending(__db, false, true, ExploreNationsWriter(this, obj, 2))
  }

  /**
   * The duplicate check and the insert share one transaction, so a failure rolls both back.
   */
  public override suspend fun insertWithoutDuplicates(obj: ExploreNationsEntity): Long = performInTransactionSuspending(__db, ExploreNationsInsertSingle(this, obj))

  public override suspend fun insertWithoutDuplicates(objList: List<ExploreNationsEntity>): List<Long> = performInTransactionSuspending(__db, ExploreNationsInsertList(this, objList))

  // The BaseDao default bodies, run inside the transactions above.
  public suspend fun superInsertWithoutDuplicates(obj: ExploreNationsEntity): Long = super.insertWithoutDuplicates(obj)

  /**
   * The element type is not checked here; a wrong list fails only when BaseDao's body reads an
   * element.
   */
  public suspend fun superInsertWithoutDuplicates(objList: List<*>): List<Long> = super.insertWithoutDuplicates(objList as List<ExploreNationsEntity>)

  public suspend fun superInsertListWithoutDuplicates(objList: List<ExploreNationsEntity>): List<Long> = super.insertWithoutDuplicates(objList)

  public override fun findByName(query: String): List<ExploreNationsEntity> {
    // The bound text is followed by '%', which makes this a prefix search: "Fr" matches "France"
    // and "French Guiana". SQLite's LIKE ignores ASCII case by default, so "fr" matches too. An
    // empty query matches every row, and a % or _ typed by the user acts as a wildcard.
    val _sql: String = "SELECT * FROM explore_nations WHERE name LIKE ? || '%'"
    // Read-only and outside a transaction; the caller blocks until all rows are read.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, query)
        val _result: MutableList<ExploreNationsEntity> = mutableListOf()
        // step returns false after the last row, so no match yields an empty list.
        while (_stmt.step()) {
          _result.add(readEntity(_stmt))
        }
        _result
      } finally {
        // Closed in finally so a throwing readEntity still releases the statement.
        _stmt.close()
      }
    }
  }

  public override fun rawQuery(query: SupportSQLiteQuery): List<ExploreNationsEntity> {
    // copyFrom takes the SQL and its bind arguments for RawQueryReader to apply.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Unlike findByName, this runs writable and inside a transaction. RawQueryReader builds the
    // rows, and its result is cast to the list type.
    return performBlocking(__db, false, true, RawQueryReader(_sql, _rawQuery, this, 0)) as List<ExploreNationsEntity>
  }

  public companion object {
    // Reads one row by column name; RawQueryReader calls it from Java.
    @JvmStatic
    public fun readEntity(_stmt: SQLiteStatement): ExploreNationsEntity {
      // A column missing from the result makes getColumnIndexOrThrow throw. Extra columns or
      // another column order do no harm.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfDetailCountryCode: Int = getColumnIndexOrThrow(_stmt, "detailCountryCode")
      val _columnIndexOfDetailTelephoneCode: Int = getColumnIndexOrThrow(_stmt, "detailTelephoneCode")
      val _columnIndexOfPopulation: Int = getColumnIndexOrThrow(_stmt, "population")
      val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "timeZone")
      val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
      val _columnIndexOfOfficialLanguages: Int = getColumnIndexOrThrow(_stmt, "officialLanguages")
      val _columnIndexOfCapital: Int = getColumnIndexOrThrow(_stmt, "capital")
      val _columnIndexOfCurrency: Int = getColumnIndexOrThrow(_stmt, "currency")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
      // The stored 64-bit id is narrowed with toInt(), keeping only its low 32 bits.
      val _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
      val _tmpName = _stmt.getText(_columnIndexOfName)
      val _tmpDetailCountryCode = _stmt.getText(_columnIndexOfDetailCountryCode)
      val _tmpDetailTelephoneCode = _stmt.getText(_columnIndexOfDetailTelephoneCode)
      // population is the only column checked for NULL here: NULL gives null, anything else its
      // text.
      val _tmpPopulation = if (_stmt.isNull(_columnIndexOfPopulation)) null else _stmt.getText(_columnIndexOfPopulation)
      val _tmpTimeZone = _stmt.getText(_columnIndexOfTimeZone)
      val _tmpLocation = _stmt.getText(_columnIndexOfLocation)
      val _tmpOfficialLanguages = _stmt.getText(_columnIndexOfOfficialLanguages)
      val _tmpCapital = _stmt.getText(_columnIndexOfCapital)
      val _tmpCurrency = _stmt.getText(_columnIndexOfCurrency)
      val _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
      return ExploreNationsEntity(id = _tmpId, name = _tmpName, detailCountryCode = _tmpDetailCountryCode, detailTelephoneCode = _tmpDetailTelephoneCode, population = _tmpPopulation, timeZone = _tmpTimeZone, location = _tmpLocation, officialLanguages = _tmpOfficialLanguages, capital = _tmpCapital, currency = _tmpCurrency, imageUrl = _tmpImageUrl)
    }
  }
}
