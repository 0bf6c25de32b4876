/*
 * Adds a list insert to VideoDao_Impl that forwards to superInsertListWithoutDuplicates and
 * returns its List<Long>.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import com.bridatro.maps.gpslocation.apps.data.database.entity.VideoEntity

public suspend fun VideoDao_Impl.insertWithoutDuplicates(entities: List<VideoEntity>): List<Long> =
    this.superInsertListWithoutDuplicates(entities)
