/*
 * Adds a single-entity insert to TrafficGuidePageDao_Impl that forwards to
 * superInsertWithoutDuplicates and returns its Long.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficGuidePageEntity

public suspend fun TrafficGuidePageDao_Impl.insertWithoutDuplicates(entity: TrafficGuidePageEntity): Long = this.superInsertWithoutDuplicates(entity)
