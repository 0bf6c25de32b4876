/*
 * Sorts radar entities by ascending distance; every element must be a RadarPoiEntity, because each
 * one is cast before comparing.
 */
package com.bridatro.maps.gpslocation.apps.utils

import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity

class RadarDistanceComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as RadarPoiEntity).distance, (o2 as RadarPoiEntity).distance)
    }
}
