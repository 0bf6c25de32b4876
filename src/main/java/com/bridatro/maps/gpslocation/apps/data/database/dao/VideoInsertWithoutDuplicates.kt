/*
 * Adds a single-entity insert to VideoDao_Impl that forwards to superInsertWithoutDuplicates and
 * returns its Long.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import com.bridatro.maps.gpslocation.apps.data.database.entity.VideoEntity

public suspend fun VideoDao_Impl.insertWithoutDuplicates(entity: VideoEntity): Long = this.superInsertWithoutDuplicates(entity)
