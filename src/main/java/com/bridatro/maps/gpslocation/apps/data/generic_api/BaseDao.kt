/*
 * Gives each Room DAO table-wide operations built on one raw query method, so a DAO only has to
 * name its table. The SELECT and DELETE helpers build SQL from getTableName and run it through
 * rawQuery, while Room generates the inserts, updates and deletes.
 */
package com.bridatro.maps.gpslocation.apps.data.generic_api

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

interface BaseDao<T : BaseEntity> {


    fun getTableName(): String

    fun deleteAll() {
        val query = SimpleSQLiteQuery("DELETE FROM ${getTableName()}")
        rawQuery(query)
    }

    fun get(): List<T> {
        val query = SimpleSQLiteQuery("SELECT * FROM ${getTableName()}")
        return rawQuery(query)
    }

    fun findById(id: Int): T? {
        val query = SimpleSQLiteQuery("SELECT * FROM ${getTableName()} WHERE id = ?", arrayOf(id))
        val result = rawQuery(query)

        return if (result.isNotEmpty()) result.first()
        else null
    }

    /**
     * Pages count from 1: page 3 with pageSize 20 gives LIMIT 20 OFFSET 40.
     */
    fun page(page: Int, pageSize: Int): List<T> {
        val query =
            SimpleSQLiteQuery(
                "SELECT * FROM ${getTableName()} LIMIT ? OFFSET ?",
                arrayOf(pageSize, (page - 1) * pageSize)
            )

        return rawQuery(query)
    }

    @RawQuery
    fun rawQuery(query: SupportSQLiteQuery): List<T>

    @Insert
    suspend fun insert(obj: T): Long

    @Insert
    suspend fun insert(objList: List<T>): List<Long>

    @Update
    suspend fun update(obj: T)

    @Delete
    suspend fun delete(obj: T)

    // Returns -1 when a row with the same id already exists
    @Transaction
    suspend fun insertWithoutDuplicates(obj: T): Long {
        // Under @Transaction, the lookup and the insert run as one transaction.
        return if (findById(obj.id) == null) insert(obj) else -1
    }

    @Transaction
    suspend fun insertWithoutDuplicates(objList: List<T>): List<Long> {
        val ids = mutableListOf<Long>()

        objList.forEach {
            val id = insertWithoutDuplicates(it)

            // Skipped duplicates are left out, so the returned list can be shorter than objList
            // and its positions need not line up with it.
            if (id != -1L) ids.add(id)
        }

        return ids
    }

}
