/*
 * Adds a single-entity insert to TrafficFineHelpDetailDao_Impl that forwards to
 * superInsertWithoutDuplicates and returns its Long.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpDetailEntity

public suspend fun TrafficFineHelpDetailDao_Impl.insertWithoutDuplicates(entity: TrafficFineHelpDetailEntity): Long = this.superInsertWithoutDuplicates(entity)
