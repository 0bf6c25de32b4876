/*
 * Decides whether a new fix warrants a refresh. It does when there is no previous fix, when the
 * device moved 5 m or more, or, when both fixes carry bearings, when the heading turned 2.5° or
 * more.
 */
package com.github.cyvirel.pirimap.util

import android.location.Location
import kotlin.math.abs

object PiriMapLocationRefreshUtil {

    fun shouldRefreshLocation(previous: Location?, current: Location): Boolean {
        if (previous == null) return true
        val distance = previous.distanceTo(current)
        if (distance >= 5f) return true
        if (current.hasBearing() && previous.hasBearing()) {
            val previousBearing = (previous.bearing % 360.0).let { if (it < 0.0) it + 360.0 else it }
            val currentBearing = (current.bearing % 360.0).let { if (it < 0.0) it + 360.0 else it }
            // Takes the shorter way round the circle: 350° against 5° gives 345, which folds to
            // 15.
            val diff = abs(previousBearing - currentBearing).let { if (it > 180.0) 360.0 - it else it }
            if (diff >= 2.5) return true
        }
        return false
    }
}
