/*
 * Turns a navigation route into MapLibre GeoJSON line features. buildRouteFeatures takes points
 * from the route's overall geometry or stitches step geometries leg by leg. connectFromOrigin and
 * connectToDestination then trim the line at the points nearest the waypoints and add short "walk"
 * connectors to them, and gaps between legs are bridged the same way. Every line goes through
 * buildLineFeature, which thins long point lists and tags the style. Distances are meters from
 * Location.distanceBetween.
 */
@file:JvmName("PiriMapRouteLineDrawUtil")

package com.github.cyvirel.pirimap.util

import android.location.Location
import com.github.cyvirel.pirimap.data.model.MapLocation
import com.github.cyvirel.pirimap.data.model.Profile
import com.github.cyvirel.pirimap.data.model.collectStepPoints
import com.github.cyvirel.pirimap.data.model.decodeGeometry
import com.github.cyvirel.pirimap.data.repository.MapRepository
import org.maplibre.android.geometry.LatLng
import org.maplibre.geojson.Feature
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point
import org.maplibre.geojson.utils.PolylineUtils
import org.maplibre.navigation.core.models.DirectionsRoute

/**
 * Linear scan for the point nearest the anchor; ties keep the first index. An empty list returns
 * 0, so callers must pass at least one point.
 */
internal fun nearestPointIndex(points: List<Point>, anchor: LatLng): Int =
    points.indices.minByOrNull { index ->
        val point = points[index]
        FloatArray(1).also {
            Location.distanceBetween(anchor.latitude, anchor.longitude, point.latitude(), point.longitude(), it)
        }[0]
    } ?: 0

internal fun buildLineFeature(style: String, points: List<Point>): Feature {
    // Thins long lines by even sampling: 12,000 points or more drop to 1,500, and more than 5,000
    // drop to 5,000. With 8,001 points the step is 8000 / 4999 ≈ 1.6003, so slot 2 takes point 3.
    // The last slot is pinned to the final point so the line's end is kept.
    val plotted = if (points.size >= 2) {
        val maxPoints = when {
            points.size >= 12_000 -> 1_500
            else -> 5_000
        }
        if (points.size > maxPoints) {
            val step = (points.size - 1).toDouble() / (maxPoints - 1).coerceAtLeast(1)
            List(maxPoints) { index ->
                points[if (index == maxPoints - 1) points.lastIndex else (index * step).toInt().coerceIn(points.indices)]
            }
        } else {
            points
        }
    } else {
        points
    }
    return Feature.fromGeometry(LineString.fromLngLats(plotted)).apply {
        addStringProperty("route_line_style", style)
    }
}

internal fun isWithinDistance(from: Point, to: Point, maxMeters: Float): Boolean {
    if (from.longitude() == to.longitude() && from.latitude() == to.latitude()) return true
    val out = FloatArray(1)
    Location.distanceBetween(from.latitude(), from.longitude(), to.latitude(), to.longitude(), out)
    return out[0] <= maxMeters
}

internal fun resolveLocation(location: MapLocation?, myLocation: LatLng?): LatLng? {
    if (location == null) return null
    // For the user's own location, a live fix wins, then the repository's last known location, and
    // only then the coordinates stored on the waypoint.
    if (location.isMyLocation) {
        myLocation?.let { return it }
        MapRepository.lastLocation?.let { return LatLng(it.latitude, it.longitude) }
    }
    return LatLng(location.lat, location.lon)
}

internal fun buildRouteFeatures(
    route: DirectionsRoute,
    profile: Profile,
    waypoints: List<MapLocation>,
    myLocation: LatLng?,
    index: Int,
): ArrayList<Feature> {
    val origin = resolveLocation(waypoints.firstOrNull(), myLocation)
    val destination = resolveLocation(waypoints.lastOrNull(), null)
    val style = if (profile.profileName == "pedestrian") {
        "walk"
    } else {
        "drive"
    }
    val features = arrayListOf<Feature>()

    // Without legs, the line comes from the route's encoded geometry. If that is blank, the step
    // points with invalid coordinates removed are re-encoded at precision 6, and an encoding
    // failure leaves the geometry null.
    if (route.legs.isEmpty()) {
        var geometry: String? = route.geometry.takeUnless { it.isBlank() }
        if (geometry == null) {
            // Re-encode the step points, keeping only valid coordinates
            val stepGeometry = route.collectStepPoints()
            geometry = if (stepGeometry.size >= 2) {
                try {
                    PolylineUtils.encode(
                        stepGeometry.filter {
                            PiriMapCoordinateValidationUtil.isValidCoordinate(it.latitude(), it.longitude())
                        },
                        6,
                    )
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                null
            }
        }
        // If decoding gives fewer than two points, the raw step points are used, without the
        // coordinate filter.
        val line = geometry?.let { decodeGeometry(it) }?.takeIf { it.size >= 2 }?.let { LineString.fromLngLats(it) }
            ?: route.collectStepPoints().takeIf { it.size >= 2 }?.let { LineString.fromLngLats(it) }
        val points = buildList {
            line?.coordinates()?.let { addAll(it) }
        }.ifEmpty { emptyList() }
        if (points.size >= 2) {
            // Either end may be trimmed and given a connector, added in the order origin
            // connector, destination connector, line.
            val connected = connectFromOrigin(points, origin)
            val prepared = connected?.first ?: points
            connected?.second?.let { features.add(it) }
            val end = connectToDestination(prepared, destination)
            val lineOnly = end?.first ?: prepared
            end?.second?.let { features.add(it) }
            if (lineOnly.size >= 2) {
                features.add(buildLineFeature(style, lineOnly))
            }
        }
    } else {
        val legLines = route.legs.map { leg ->
            buildList<Point> {
                leg.steps.forEach { step ->
                    val pts = decodeGeometry(step.geometry)
                    if (pts.isNotEmpty()) {
                        // When a step starts exactly where the previous one ended, that shared
                        // point is dropped. So a step ending at P followed by one starting at P
                        // adds P only once.
                        if (isNotEmpty()) {
                            val lastPoint = last()
                            val firstPoint = pts.first()
                            if (lastPoint.longitude() == firstPoint.longitude() &&
                                lastPoint.latitude() == firstPoint.latitude()
                            ) {
                                addAll(pts.drop(1))
                            } else {
                                addAll(pts)
                            }
                        } else {
                            addAll(pts)
                        }
                    }
                }
            }
        }
        legLines.forEachIndexed { legIndex, line ->
            var points = line
            // A single-leg route runs both branches. The origin connector goes to the front of the
            // list.
            if (legIndex == 0) {
                val connected = connectFromOrigin(points, origin)
                points = connected?.first ?: points
                connected?.second?.let { features.add(0, it) }
            }
            if (legIndex == legLines.indices.last) {
                val connected = connectToDestination(points, destination)
                points = connected?.first ?: points
                connected?.second?.let { features.add(it) }
            }
            if (points.size >= 2) {
                features.add(buildLineFeature(style, points))
            }
            // Successive legs more than 6 m apart are joined by a straight "walk" segment from
            // this leg's end to the next leg's start.
            if (legIndex < legLines.indices.last) {
                val gapFrom = points.lastOrNull()
                val gapTo = legLines[legIndex + 1].firstOrNull()
                if (gapFrom != null && gapTo != null && !isWithinDistance(gapFrom, gapTo, 6f)) {
                    features.add(
                        buildLineFeature(
                            "walk",
                            listOf(gapFrom, gapTo),
                        ),
                    )
                }
            }
        }
    }

    // A negative index leaves the features untagged; otherwise each one gets alt_route_index as a
    // decimal string.
    if (index >= 0) {
        features.forEach { feature ->
            feature.addStringProperty("alt_route_index", index.toString())
        }
    }
    return features
}

internal fun connectToDestination(
    points: List<Point>,
    destination: LatLng?,
): Pair<List<Point>, Feature?>? {
    // Returns null, meaning the line is kept as is, when there is no destination, fewer than two
    // points, or the nearest point is within 8 m. Otherwise the line is cut after the nearest
    // point, so nearest index 6 of 10 keeps points 0 to 6. If only one point would remain, the
    // full line is kept.
    if (destination == null || points.size < 2) return null
    val destinationPoint = Point.fromLngLat(destination.longitude, destination.latitude)
    val index = nearestPointIndex(points, destination)
    val anchor = points[index]
    if (isWithinDistance(destinationPoint, anchor, 8f)) return null
    val connector = buildLineFeature(
        "walk",
        listOf(anchor, destinationPoint),
    )
    val trimmed = points.take(index + 1).takeIf { it.size >= 2 } ?: points
    return trimmed to connector
}

internal fun connectFromOrigin(points: List<Point>, origin: LatLng?): Pair<List<Point>, Feature?>? {
    // Works like connectToDestination but drops the points before the nearest one, so nearest
    // index 3 of 10 keeps points 3 to 9. If only the last point would remain, the full line is
    // kept.
    if (origin == null || points.size < 2) return null
    val originPoint = Point.fromLngLat(origin.longitude, origin.latitude)
    val index = nearestPointIndex(points, origin)
    val anchor = points[index]
    if (isWithinDistance(originPoint, anchor, 8f)) return null
    val connector = buildLineFeature(
        "walk",
        listOf(originPoint, anchor),
    )
    val trimmed = points.drop(index).takeIf { it.size >= 2 } ?: points
    return trimmed to connector
}
