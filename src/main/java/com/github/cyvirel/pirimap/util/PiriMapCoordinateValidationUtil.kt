/*
 * Rejects NaN or infinite values, and any latitude outside ±90 or longitude outside ±180.
 */
package com.github.cyvirel.pirimap.util

import kotlin.math.abs

object PiriMapCoordinateValidationUtil {
    fun isValidCoordinate(lat: Double, lon: Double): Boolean =
        abs(lat).isFinite() && abs(lon).isFinite() && lat in -90.0..90.0 && lon in -180.0..180.0
}
