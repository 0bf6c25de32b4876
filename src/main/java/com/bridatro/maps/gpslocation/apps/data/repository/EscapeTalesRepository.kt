/*
 * Stores and updates escape tales through a generic repository that converts between EscapeTale
 * models and EscapeTaleEntity rows with EscapeTaleMapper. The daily boost reads every entity from
 * the DAO on the IO dispatcher, writes back each with a raised like count, and only after that
 * loop stores the date key in LocalDatabase.
 */
package com.bridatro.maps.gpslocation.apps.data.repository

import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.bridatro.maps.gpslocation.apps.data.database.dao.EscapeTaleDao
import com.bridatro.maps.gpslocation.apps.data.database.entity.EscapeTaleEntity
import com.bridatro.maps.gpslocation.apps.data.database.mapper.EscapeTaleMapper
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericRepository
import com.bridatro.maps.gpslocation.apps.data.model.EscapeTale
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is protected, so only this class and its subclasses can call it.
 */
class EscapeTalesRepository protected constructor() :
    GenericRepository<EscapeTale, EscapeTaleEntity>(null, null, null, EscapeTaleMapper()) {

    fun getAllResultHandler(list: List<EscapeTale>) {
        CoroutineScope(Dispatchers.IO).launch { TODO("Not yet implemented") }
    }

    // Adds 1..6 likes to every stored tale, then records the date of this boost.
    internal suspend fun applyDailyBoostIfNeeded(dao: EscapeTaleDao, dateKey: String) = withContext(Dispatchers.IO) {
        for (entity in dao.getAllEntities()) {
            // The upper bound of nextInt is exclusive, so a tale with 10 likes ends with 11 to 16,
            // and copy keeps every other field unchanged.
            dao.update(entity.copy(likeCount = entity.likeCount + Random.nextInt(1, 7)))
        }
        LocalDatabase.putConfig(dateKey, "escape_tales_daily_boost_date")
    }

    suspend fun addTale(tale: EscapeTale): Long = TODO("Not yet implemented")
}
