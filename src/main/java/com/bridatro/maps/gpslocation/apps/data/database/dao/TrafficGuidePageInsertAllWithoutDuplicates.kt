/*
 * Adds a list insert to TrafficGuidePageDao_Impl that forwards to superInsertListWithoutDuplicates
 * and returns its List<Long>.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficGuidePageEntity

public suspend fun TrafficGuidePageDao_Impl.insertWithoutDuplicates(entities: List<TrafficGuidePageEntity>): List<Long> = this.superInsertListWithoutDuplicates(entities)
