/*
 * Implements the detail DAO on Room's connection API. Writes run in performSuspending on a
 * writable connection inside a transaction, through TrafficFineHelpDetailWriter or, for lists,
 * insertAdapter. The duplicate-avoiding inserts wrap BaseDao's default bodies in a transaction.
 * findByCountryCityAndLanguage binds four parameters, the language twice so that a null code
 * disables that filter, then maps rows with the companion readEntity. rawQuery passes a copy of
 * the caller's query to RawQueryReader.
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
import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpDetailEntity

/**
 * Room 2.7 implementation of TrafficFineHelpDetailDao, written in the shape of the generated DAOs: the adapters
 * (TrafficFineHelpDetailInsertAdapter/UpdateAdapter/DeleteAdapter), the TrafficFineHelpDetailWriter callbacks and RawQueryReader do the work.
 */
@Suppress(names = ["RemoveRedundantQualifierName", "UNCHECKED_CAST"])
public class TrafficFineHelpDetailDao_Impl(
  __db: RoomDatabase,
) : TrafficFineHelpDetailDao {
  /**
   * Every perform* call in this class uses this one database.
   */
  private val __db: RoomDatabase = __db


  /**
   * The adapters are exposed as JVM fields; the list insert calls insertAdapter itself.
   */
  @JvmField public val insertAdapter: EntityInsertAdapter<TrafficFineHelpDetailEntity> = TrafficFineHelpDetailInsertAdapter()
  @JvmField public val updateAdapter: EntityDeleteOrUpdateAdapter<TrafficFineHelpDetailEntity> = TrafficFineHelpDetailUpdateAdapter()
  @JvmField public val deleteAdapter: EntityDeleteOrUpdateAdapter<TrafficFineHelpDetailEntity> = TrafficFineHelpDetailDeleteAdapter()

  public override fun getTableName(): String = "traffic_fine_help_detail"

  /**
   * The flags false, true mean a writable connection in a transaction. The single-row writes pass
   * this DAO, the entity and a different number to TrafficFineHelpDetailWriter, and the insert
   * casts the writer's result to Long.
   */
  public override suspend fun insert(obj: TrafficFineHelpDetailEntity): Long = performSuspending(__db, false, true, TrafficFineHelpDetailWriter(this, obj, 1)) as Long

  /**
   * The list goes in under one transaction, so an exception on any row undoes the earlier rows.
   * The ids follow the order of objList.
   */
  public override suspend fun insert(objList: List<TrafficFineHelpDetailEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, objList)
  }

  public override suspend fun update(obj: TrafficFineHelpDetailEntity) {
    performSuspending(__db, false, true, TrafficFineHelpDetailWriter(this, obj, 2))
  }

  public override suspend fun delete(obj: TrafficFineHelpDetailEntity) {
    performSuspending(__db, false, true, TrafficFineHelpDetailWriter(this, obj, 0))
  }

  /**
   * Running the BaseDao default inside performInTransactionSuspending keeps all of its statements
   * in one commit.
   */
  public override suspend fun insertWithoutDuplicates(obj: TrafficFineHelpDetailEntity): Long = performInTransactionSuspending(__db) { superInsertWithoutDuplicates(obj) }

  public override suspend fun insertWithoutDuplicates(objList: List<TrafficFineHelpDetailEntity>): List<Long> = performInTransactionSuspending(__db) { superInsertListWithoutDuplicates(objList) }

  // The BaseDao default bodies, run inside the transactions above.
  public suspend fun superInsertWithoutDuplicates(obj: TrafficFineHelpDetailEntity): Long = super.insertWithoutDuplicates(obj)

  public suspend fun superInsertWithoutDuplicates(objList: List<*>): List<Long> = super.insertWithoutDuplicates(objList as List<TrafficFineHelpDetailEntity>)

  public suspend fun superInsertListWithoutDuplicates(objList: List<TrafficFineHelpDetailEntity>): List<Long> = super.insertWithoutDuplicates(objList)

  public override fun findByCountryCityAndLanguage(countryId: Int, cityId: Int, contentLanguageCode: String?): List<TrafficFineHelpDetailEntity> {
    val _sql: String = "SELECT * FROM traffic_fine_help_detail WHERE countryId = ? AND cityId = ? AND (? IS NULL OR contentLanguageCode = ?)"
    // This uses a read-only connection with no transaction (true, false), and the calling thread
    // blocks until every row is read.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind indexes count from 1 and follow the order of the ? marks: country, city, then the
        // language twice.
        _stmt.bindLong(1, countryId.toLong())
        _stmt.bindLong(2, cityId.toLong())
        // Parameters 3 and 4 carry the same value, which drives the SQL clause (? IS NULL OR
        // contentLanguageCode = ?). With countryId 1, cityId 4 and a null code, the clause is true
        // and rows in every language come back. With "en", only rows whose contentLanguageCode
        // equals "en" match.
        if (contentLanguageCode == null) _stmt.bindNull(3) else _stmt.bindText(3, contentLanguageCode)
        if (contentLanguageCode == null) _stmt.bindNull(4) else _stmt.bindText(4, contentLanguageCode)
        val _result: MutableList<TrafficFineHelpDetailEntity> = mutableListOf()
        while (_stmt.step()) {
          _result.add(readEntity(_stmt))
        }
        _result
      } finally {
        // The statement is closed on both the normal and the exceptional path.
        _stmt.close()
      }
    }
  }

  public override fun rawQuery(query: SupportSQLiteQuery): List<TrafficFineHelpDetailEntity> {
    // This copies the SQL and bind arguments out of the caller's SupportSQLiteQuery.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Unlike the typed query, this read asks for a writable connection inside a transaction. The
    // list from RawQueryReader is cast unchecked.
    return performBlocking(__db, false, true, RawQueryReader(_sql, _rawQuery, this, 3)) as List<TrafficFineHelpDetailEntity>
  }

  public companion object {
    // Reads one row by column name; RawQueryReader calls it from Java.
    @JvmStatic
    public fun readEntity(_stmt: SQLiteStatement): TrafficFineHelpDetailEntity {
      // All six columns are looked up by name, and getColumnIndexOrThrow throws if any is missing
      // from the result. A raw query must therefore return id, countryId, cityId, desc, content
      // and contentLanguageCode.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
      val _columnIndexOfCityId: Int = getColumnIndexOrThrow(_stmt, "cityId")
      val _columnIndexOfDesc: Int = getColumnIndexOrThrow(_stmt, "desc")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfContentLanguageCode: Int = getColumnIndexOrThrow(_stmt, "contentLanguageCode")
      // The integer columns are read as Long and narrowed to Int.
      val _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
      val _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
      val _tmpCityId = _stmt.getLong(_columnIndexOfCityId).toInt()
      val _tmpDesc = _stmt.getText(_columnIndexOfDesc)
      val _tmpContent = _stmt.getText(_columnIndexOfContent)
      val _tmpContentLanguageCode = _stmt.getText(_columnIndexOfContentLanguageCode)
      return TrafficFineHelpDetailEntity(id = _tmpId, countryId = _tmpCountryId, cityId = _tmpCityId, desc = _tmpDesc, content = _tmpContent, contentLanguageCode = _tmpContentLanguageCode)
    }
  }
}
