/*
 * Tracks a user's progress along a route. cacheRoute flattens every step's decoded geometry into
 * one vertex list with cumulative distances from the route start, and snapToRoute projects a raw
 * fix onto the nearest segment of such a list to get a snapped point, segment bearing, leg and
 * step indices and distance along the route. remainingDistanceAndDuration totals what is left of
 * the current step, later steps and later legs. The object holds shared mutable state: cacheRoute
 * resets lastIndex, which snapToRoute reads to limit its search and then overwrites with the
 * winning segment.
 */
package com.github.cyvirel.pirimap.data.navigation

import android.location.Location
import com.github.cyvirel.pirimap.data.model.PiriNavigationProgress
import com.github.cyvirel.pirimap.data.model.decodeGeometry
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import org.maplibre.geojson.Point
import org.maplibre.navigation.core.models.DirectionsRoute
import org.maplibre.navigation.core.models.LegStep
import org.maplibre.navigation.core.models.StepManeuver

internal object PiriRouteProgressCalculator {

    /**
     * One decoded geometry point, tagged with the leg and step it came from; distanceFromStartM
     * sums straight-line distances over all earlier vertices, so it never decreases along the
     * list.
     */
    data class RouteVertex(
        val legIndex: Int,
        val stepIndex: Int,
        val lat: Double,
        val lon: Double,
        val distanceFromStartM: Double,
    )

    /**
     * distanceM is how far the raw fix lies from the route, distanceFromStartM is the position
     * along the route, and segmentIndex is the index of the segment's starting vertex.
     */
    data class SnapResult(
        val snappedLat: Double,
        val snappedLon: Double,
        val bearingDegrees: Double,
        val legIndex: Int,
        val stepIndex: Int,
        val distanceFromStartM: Double,
        val distanceM: Double,
        val segmentIndex: Int,
    )

    /**
     * Vertex list for the route whose key is in cachedGeometry, capped at 2500 entries.
     */
    var cachedVertices: List<RouteVertex> = emptyList()
    var cachedGeometry: String? = null
    /**
     * Segment index of the previous snap; it positions the next search window and is reset to 0
     * whenever a new route is cached.
     */
    var lastIndex: Int = 0
    var lastProgressM: Double = 0.0

    // Builds progress for the first step of the given leg: distance and duration remaining,
    // step index and bearing from the raw location.
    fun buildProgress(
        location: Location,
        route: DirectionsRoute,
        legIndex: Int,
        distanceRemainingM: Double,
    ): PiriNavigationProgress {
        val leg = route.legs.getOrNull(legIndex)
        // When the leg is missing or has no steps, a placeholder DEPART step at (0, 0) with zero
        // distance and duration is used, so the result always has a current step.
        val step = leg?.steps?.getOrNull(0)
            ?: leg?.steps?.lastOrNull()
            ?: LegStep.Builder("", 0.0, 0.0,
                StepManeuver.Builder(Point.fromLngLat(0.0, 0.0), 0.0, 0.0)
                    .withType(StepManeuver.Type.DEPART)
                    .withInstruction("")
                    .build()
            ).build()
        val nextStep: LegStep? = leg?.steps?.getOrNull(1)
        // The whole first step counts as still ahead, so its full distance and, below, its full
        // duration are treated as remaining.
        val stepIndex = 0
        val stepDistanceM = step.distance
        val (distRemainingKm, durRemainingSec) = remainingDistanceAndDuration(
            route, legIndex, stepIndex, stepDistanceM, step,
        )
        // No route snap happens here, so the snap fields carry the raw coordinates and the bearing
        // is the device's own, or 0 when the fix has none.
        val bearing = location.takeIf { it.hasBearing() }?.bearing?.toDouble() ?: 0.0
        return PiriNavigationProgress(
            location = location,
            routeSnapLat = location.latitude,
            routeSnapLon = location.longitude,
            routeBearingDegrees = bearing,
            legIndex = legIndex,
            stepIndex = stepIndex,
            currentStep = step,
            upcomingStep = nextStep,
            distanceRemainingM = distanceRemainingM,
            stepDistanceRemainingM = stepDistanceM,
            remainingDistanceKm = distRemainingKm,
            remainingDurationSec = durRemainingSec,
            routeDistanceM = route.distance,
        )
    }

    // Total distance remaining = current step remainder + all upcoming steps + all upcoming legs.
    fun remainingDistanceAndDuration(
        route: DirectionsRoute,
        legIndex: Int,
        stepIndex: Int,
        distanceToManeuverM: Double,
        step: LegStep,
    ): Pair<Double, Double> {
        var distM = distanceToManeuverM
        // Prorates the step's duration by the share still ahead: a 400 m, 60 s step with 100 m
        // left gives 15 s. A zero-length step keeps its full duration.
        var durSec = when {
            step.distance > 0 ->
                step.duration * (distanceToManeuverM / step.distance)
            else -> step.duration
        }
        val leg = route.legs.getOrNull(legIndex)
        val steps = leg?.steps.orEmpty()
        // If legIndex is out of range this list is empty and only later legs are added.
        for (i in (stepIndex + 1) until steps.size) {
            val s = steps[i]
            distM += s.distance
            durSec += s.duration
        }
        for (l in (legIndex + 1) until route.legs.size) {
            val leg = route.legs[l]
            distM += leg.distance
            durSec += leg.duration
        }
        val distKm = distM / 1000.0
        // Only the duration is floored at 0; the distance is converted to kilometers as computed.
        val durSecResult = durSec.takeUnless { it < 0 } ?: 0.0
        return distKm to durSecResult
    }

    // Distance from point (lat, lon) to segment P0–P1; returns (distance meters, distance along segment from P0 to foot).
    fun distanceToSegment(
        lat: Double,
        lon: Double,
        lat0: Double,
        lon0: Double,
        lat1: Double,
        lon1: Double,
    ): Pair<Double, Double> {
        val segmentLength = distanceMeters(lat0, lon0, lat1, lon1)
        // A segment shorter than 1 mm is treated as the point P0, avoiding a division by a
        // near-zero length.
        if (segmentLength < 0.001) {
            return distanceMeters(lat, lon, lat0, lon0) to 0.0
        }
        // The projection uses plain degree differences without scaling longitude by latitude; only
        // the foot point comes from it, and distances are measured with Location.distanceBetween.
        // Example: P0 (0, 0), P1 (0, 0.001) and a point (0.0005, 0.0005) give dx 0.001, dy 0, t
        // 0.5 and a foot at (0, 0.0005).
        val dx = lon1 - lon0
        val dy = lat1 - lat0
        val denom = dx * dx + dy * dy
        val t = if (denom == 0.0) 0.0 else ((lat - lat0) * dy + (lon - lon0) * dx) / denom
        // Clamping keeps the foot on the segment, so a point beyond either end snaps to that end.
        val clamped = t.coerceIn(0.0, 1.0)
        val snapLat = lat0 + clamped * dy
        val snapLon = lon0 + clamped * dx
        val d = distanceMeters(lat, lon, snapLat, snapLon)
        val distAlong = clamped * segmentLength
        return d to distAlong
    }

    // Initial bearing in degrees (0–360) from (lat0, lon0) towards (lat1, lon1).
    fun computeBearing(
        lat0: Double,
        lon0: Double,
        lat1: Double,
        lon1: Double,
    ): Double {
        val lat0Rad = Math.toRadians(lat0)
        val lat1Rad = Math.toRadians(lat1)
        val dLonRad = Math.toRadians(lon1 - lon0)
        val x = sin(dLonRad) * cos(lat1Rad)
        val y = cos(lat0Rad) * sin(lat1Rad) - sin(lat0Rad) * cos(lat1Rad) * cos(dLonRad)
        val bearingRad = atan2(x, y)
        // atan2 yields -180 to 180 degrees; adding 360 and taking the remainder maps due west
        // (-90) to 270.
        return (Math.toDegrees(bearingRad) + 360) % 360
    }

    fun distanceMeters(
        lat0: Double,
        lon0: Double,
        lat1: Double,
        lon1: Double,
    ): Double {
        // The distance is written into results[0] as a Float, so it carries float precision.
        val results = FloatArray(1)
        Location.distanceBetween(lat0, lon0, lat1, lon1, results)
        return results[0].toDouble()
    }

    fun cacheRoute(route: DirectionsRoute) {
        val key = routeGeometryKey(route)
        // Skipping on an unchanged key also keeps lastIndex from being reset mid-route.
        if (key == cachedGeometry) return
        val vertices = mutableListOf<RouteVertex>()
        var cumulativeM = 0.0
        for ((legIndex, leg) in route.legs.withIndex()) {
            for ((stepIndex, step) in leg.steps.withIndex()) {
                // Vertices continue across step and leg boundaries, so cumulativeM runs from the
                // start of the whole route; a point repeated where one step ends and the next
                // begins adds 0 m.
                val latLngs = decodeGeometry(step.geometry)
                for (latLng in latLngs) {
                    if (vertices.isNotEmpty()) {
                        val prev = vertices.last()
                        cumulativeM += distanceMeters(
                            prev.lat, prev.lon,
                            latLng.latitude(), latLng.longitude(),
                        )
                    }
                    vertices += RouteVertex(
                        legIndex = legIndex,
                        stepIndex = stepIndex,
                        lat = latLng.latitude(),
                        lon = latLng.longitude(),
                        distanceFromStartM = cumulativeM,
                    )
                }
            }
        }
        val maxVertices = 2500
        val sampled = if (vertices.size <= maxVertices) {
            vertices
        } else {
            // Even downsampling: 5000 vertices give a stride of 4999 / 2499, about 2.0004, so
            // sample 1 is vertex 2; the final sample is forced to the last vertex so the route end
            // survives. Kept vertices retain their full-resolution distanceFromStartM.
            val step = (vertices.size - 1).toDouble() / (maxVertices - 1).toDouble()
            buildList(maxVertices) {
                for (i in 0 until maxVertices) {
                    val idx = if (i == maxVertices - 1) vertices.lastIndex else (i * step).toInt().coerceIn(0, vertices.lastIndex)
                    add(vertices[idx])
                }
            }
        }
        cachedVertices = sampled
        cachedGeometry = key
        lastIndex = 0
        lastProgressM = 0.0
    }

    fun routeGeometryKey(route: DirectionsRoute): String {
        val top = route.geometry
        // The top-level geometry is the key when present; otherwise the concatenated step
        // geometries are, so routes with identical geometry reuse the same cached vertices.
        if (!top.isNullOrBlank()) return top
        return buildString {
            for (leg in route.legs) {
                for (step in leg.steps) {
                    append(step.geometry)
                }
            }
        }
    }

    /**
     * Needs index at most size - 2. The bearing returned is the segment's direction, not the
     * device's, and the along-route position interpolates the start vertex's cumulative distance
     * by the projection ratio.
     */
    private fun snapToSegment(
        rawLat: Double,
        rawLon: Double,
        vertices: List<RouteVertex>,
        index: Int,
    ): SnapResult {
        val start = vertices[index]
        val end = vertices[index + 1]

        val segLen = distanceMeters(start.lat, start.lon, end.lat, end.lon)
        val (distM, distAlong) = distanceToSegment(
            rawLat,
            rawLon,
            start.lat,
            start.lon,
            end.lat,
            end.lon,
        )

        val ratio = if (segLen > 0.001) (distAlong / segLen).coerceIn(0.0, 1.0) else 0.0
        val snappedLat = start.lat + ratio * (end.lat - start.lat)
        val snappedLon = start.lon + ratio * (end.lon - start.lon)
        val bearing = computeBearing(start.lat, start.lon, end.lat, end.lon)
        val distanceFromStart = start.distanceFromStartM + ratio * segLen

        return SnapResult(
            snappedLat = snappedLat,
            snappedLon = snappedLon,
            bearingDegrees = bearing,
            legIndex = start.legIndex,
            stepIndex = start.stepIndex,
            distanceFromStartM = distanceFromStart,
            distanceM = distM,
            segmentIndex = index,
        )
    }

    /**
     * Expects at least one vertex; a single vertex is returned as the snap with bearing 0.
     */
    fun snapToRoute(
        rawLat: Double,
        rawLon: Double,
        vertices: List<RouteVertex>,
    ): SnapResult {
        if (vertices.size == 1) {
            val v = vertices[0]
            return SnapResult(
                snappedLat = v.lat,
                snappedLon = v.lon,
                bearingDegrees = 0.0,
                legIndex = v.legIndex,
                stepIndex = v.stepIndex,
                distanceFromStartM = v.distanceFromStartM,
                distanceM = distanceMeters(rawLat, rawLon, v.lat, v.lon),
                segmentIndex = 0,
            )
        }
        val lastSegmentIndex = vertices.size - 2
        // The window runs from 4 segments behind the previous match to 180 ahead, clipped to the
        // route: with lastIndex 10 that is segments 6 to 190.
        val backWindow = (lastIndex - 4).coerceAtLeast(0)
        val forwardWindow = (lastIndex + 180).coerceAtMost(lastSegmentIndex)
        var bestDistance = Double.MAX_VALUE
        // bestDistance starts at MAX_VALUE, so this placeholder is replaced by the first segment
        // considered.
        var bestResult = snapToSegment(rawLat, rawLon, vertices, backWindow)
        var bestIndex = backWindow
        // Manual vertex/segment snapping; segments behind the last match get a 10 m penalty.
        fun considerSegment(i: Int) {
            val candidate = snapToSegment(rawLat, rawLon, vertices, i)
            // With lastIndex 10 the penalty hits segments 6 to 8 in the window: a fix 5 m from
            // segment 7 scores 15 and loses to one 12 m from segment 10.
            val penalty = if (i < lastIndex - 1) 10.0 else 0.0
            val score = candidate.distanceM + penalty
            if (score < bestDistance) {
                bestDistance = score
                bestResult = candidate
                bestIndex = i
            }
        }
        if (backWindow <= forwardWindow) {
            for (i in backWindow..forwardWindow) {
                considerSegment(i)
            }
        }
        // Too far from the window around the last match: search the rest of the route.
        if (bestDistance > 75.0) {
            for (i in 0 until backWindow) {
                considerSegment(i)
            }
            for (i in (forwardWindow + 1) until (vertices.size - 1)) {
                considerSegment(i)
            }
        }
        // The final vertex competes as a point: if the fix is closer to it than the best score,
        // penalty included, the snap lands on the route end with the last segment's bearing.
        val end = vertices.last()
        val endStart = vertices.getOrNull(lastSegmentIndex) ?: end
        val endDistance = distanceMeters(rawLat, rawLon, end.lat, end.lon)
        if (endDistance < bestDistance) {
            bestResult = SnapResult(
                snappedLat = end.lat,
                snappedLon = end.lon,
                bearingDegrees = computeBearing(endStart.lat, endStart.lon, end.lat, end.lon),
                legIndex = end.legIndex,
                stepIndex = end.stepIndex,
                distanceFromStartM = end.distanceFromStartM,
                distanceM = endDistance,
                segmentIndex = lastSegmentIndex,
            )
            bestIndex = lastSegmentIndex
        }
        // The winner sets the window for the next call.
        lastIndex = bestIndex
        return bestResult
    }
}
