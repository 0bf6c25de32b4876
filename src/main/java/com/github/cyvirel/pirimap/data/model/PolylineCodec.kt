package com.github.cyvirel.pirimap.data.model

import com.github.cyvirel.pirimap.util.PiriMapCoordinateValidationUtil
import org.maplibre.geojson.Point
import org.maplibre.geojson.utils.PolylineUtils
import org.maplibre.navigation.core.models.DirectionsRoute

/**
 * Decodes an encoded geometry string into a list of [Point]s.
 *
 * Tries polyline6 first (precision = 6), then falls back to polyline5 (precision = 5).
 * Returns an empty list if [polyline] is null, blank or cannot be decoded at either precision.
 */
internal fun decodeGeometry(polyline: String?): List<Point> {
    if (polyline.isNullOrBlank()) return emptyList()
    return try {
        // Only IllegalArgumentException triggers the precision-5 retry; a truncated string
        // gives an empty list, and any other exception reaches the caller.
        decodePolyline(6, polyline)
    } catch (e: IllegalArgumentException) {
        try {
            decodePolyline(5, polyline)
        } catch (e1: IllegalArgumentException) {
            emptyList()
        } catch (e1: IndexOutOfBoundsException) {
            emptyList()
        }
    } catch (e: IndexOutOfBoundsException) {
        emptyList()
    }
}

internal fun decodePolyline(precision: Int, polyline: String): List<Point> =
    PolylineUtils.decode(polyline, precision)
        .map { latLng -> Point.fromLngLat(latLng.longitude(), latLng.latitude()) }
        .filter { point ->
            PiriMapCoordinateValidationUtil.isValidCoordinate(
                point.latitude(),
                point.longitude()
            )
        }

internal fun DirectionsRoute.collectStepPoints(): List<Point> {
    val all = mutableListOf<Point>()
    legs.forEach { leg ->
        leg.steps.forEach { step ->
            val polyline = step.geometry?.takeIf { it.isNotBlank() } ?: return@forEach
            val points = decodeGeometry(polyline)
            if (points.isNotEmpty()) {
                // Steps sharing an exact boundary point keep it once, so the second step's first
                // point is dropped.
                if (all.isNotEmpty() &&
                    all.last().longitude() == points.first().longitude() &&
                    all.last().latitude() == points.first().latitude()
                ) {
                    all += points.drop(1)
                } else {
                    all += points
                }
            }
        }
    }
    return all
}

/**
 * Decodes a Valhalla shape (leg.shape, always polyline6) into points; a null, blank or malformed
 * shape gives an empty list.
 */
internal fun decodeValhallaGeometry(shape: String?): List<Point> {
    if (shape.isNullOrBlank()) return emptyList()
    return try {
        decodePolyline(6, shape)
    } catch (e: RuntimeException) {
        emptyList()
    }
}
