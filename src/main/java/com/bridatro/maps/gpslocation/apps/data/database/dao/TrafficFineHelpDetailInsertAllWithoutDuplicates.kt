/*
 * Adds a list insert to TrafficFineHelpDetailDao_Impl that forwards to
 * superInsertListWithoutDuplicates and returns its List<Long>.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpDetailEntity

public suspend fun TrafficFineHelpDetailDao_Impl.insertWithoutDuplicates(entities: List<TrafficFineHelpDetailEntity>): List<Long> = this.superInsertListWithoutDuplicates(entities)
