/*
 * Turns radar points of interest into map markers and filters them by the user's position or by a
 * navigation route. A route is decoded once into stitched step points and then densified so that
 * no gap exceeds 50 m. The result is kept in shared mutable fields keyed by the route's geometry
 * string, so cacheRoutePoints must run before those fields are read, as countRoutePoints and
 * filterEntitiesNearRoute do. Entities hold latitude in y and longitude in x, and every distance
 * comes from Location.distanceBetween in meters.
 */
package com.bridatro.maps.gpslocation.apps.utils

import android.app.Activity
import android.location.Location
import com.github.cyvirel.pirimap.data.model.PiriMapMarker
import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity
import org.maplibre.android.geometry.LatLng
import org.maplibre.geojson.utils.PolylineUtils
import org.maplibre.navigation.core.models.DirectionsRoute
import java.util.Locale
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min

object RadarUtils {

    /**
     * Any unit other than "KMPH" is labelled mph. In mph mode a stored speed of 100 becomes "62
     * mph" through formatSpeedValue, while KMPH shows the stored speed unchanged. Marker ids come
     * from entityKey, so they match toKeySet.
     */
    fun toMapMarkers(speedUnit: String, entities: List<RadarPoiEntity>): List<PiriMapMarker> {
        val unit = if (speedUnit == "KMPH") "km/h" else "mph"
        return entities.map { e ->
            PiriMapMarker(
                entityKey(e),
                LatLng(e.y, e.x),
                "${if (speedUnit == "KMPH") "${e.speed}" else formatSpeedValue(speedUnit, e.speed.toDouble())} $unit"
            )
        }
    }


    // Tries precision 6 first, then falls back to precision 5
    fun decodePolyline(encoded: String?): List<Pair<Double, Double>> {
        if (encoded.isNullOrBlank()) return emptyList()
        // Precision 5 is tried only when precision 6 throws IllegalArgumentException; if both
        // throw, or the string is truncated, the result is empty.
        val points6 = try {
            PolylineUtils.decode(encoded, 6)
        } catch (_: IllegalArgumentException) {
            try { PolylineUtils.decode(encoded, 5) } catch (_: IllegalArgumentException) { emptyList() }
        } catch (_: IndexOutOfBoundsException) {
            emptyList()
        }
        // Each pair is latitude first, then longitude, and the destructuring elsewhere in this
        // object relies on that order.
        return points6.map { p -> p.latitude() to p.longitude() }
    }


    fun distanceToEntity(location: Location, entity: RadarPoiEntity): Float {
        val dist = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, entity.y, entity.x, dist)
        return dist[0]
    }


    /**
     * Shared cache written only by cacheRoutePoints: the chosen route points and the geometry
     * string they were built from.
     */
    var cachedRoutePoints: List<Pair<Double, Double>> = emptyList()
    var cachedRouteKey: String? = null


    /**
     * The same route with interpolated points added; the route filter measures distances against
     * these.
     */
    var densifiedRoutePoints: List<Pair<Double, Double>> = emptyList()


    /**
     * Uses the non-blank overview geometry when there is one, otherwise joins every step's encoded
     * geometry; the result serves only as the cache key.
     */
    fun routeGeometry(route: DirectionsRoute): String {
        val routeGeo = route.geometry?.takeIf { it.isNotBlank() }
        return routeGeo ?: buildString { route.legs.forEach { leg -> leg.steps.forEach { step -> append(step.geometry) } } }
    }


    fun cacheRoutePoints(route: DirectionsRoute) {
        val key = routeGeometry(route)
        // A matching geometry string means the cached fields already describe this route, so
        // nothing is recomputed.
        if (key == cachedRouteKey) return

        val stepPoints = ArrayList<Pair<Double, Double>>()
        route.legs.forEach { leg ->
            leg.steps.forEach { step ->
                val pts = decodePolyline(step.geometry)
                if (pts.isEmpty()) return@forEach
                if (stepPoints.isEmpty()) {
                    stepPoints.addAll(pts)
                } else {
                    val last = stepPoints.last()
                    val first = pts.first()
                    // Compares coordinates exactly: when a step starts at the previous step's last
                    // point, that shared point is kept only once.
                    if (last.first != first.first || last.second != first.second) {
                        stepPoints.addAll(pts)
                    } else {
                        stepPoints.addAll(pts.drop(1))
                    }
                }
            }
        }

        val ovGeo = route.geometry?.takeIf { it.isNotBlank() }
        val overview = ovGeo?.let { decodePolyline(it) } ?: emptyList()
        // Step points win when there are at least two of them and no fewer than the overview
        // points. For example, 120 step points against 80 overview points keeps the steps, and 1
        // against 50 takes the overview; if neither list has two points, the empty or single-point
        // step list is kept.
        val best = when {
            stepPoints.size >= 2 && stepPoints.size >= overview.size -> stepPoints
            overview.size >= 2 -> overview
            else -> stepPoints
        }

        // Insert evenly spaced intermediate points so no gap exceeds maxGapMeters
        val densified = if (best.size < 2) best else {
            val maxGapMeters = 50.0
            val withMid = ArrayList<Pair<Double, Double>>(best.size * 2)
            withMid.add(best.first())
            for (i in 1 until best.size) {
                // This is always the previous original point, because each pass ends by appending
                // best[i].
                val (lat1, lon1) = withMid.last()
                val (lat2, lon2) = best[i]
                val dist = FloatArray(1)
                Location.distanceBetween(lat1, lon1, lat2, lon2, dist)
                val segDist = dist[0].toDouble()
                if (segDist > maxGapMeters) {
                    // Inserts floor(distance / 50) points at fractions s/(steps+1), interpolated
                    // linearly in degrees. A 130 m gap gets 2 points at 1/3 and 2/3, about 43 m
                    // apart, and a gap of exactly 50 m gets none.
                    val steps = (segDist / maxGapMeters).toInt()
                    for (s in 1..steps) {
                        val t = s.toDouble() / (steps + 1)
                        withMid.add((lat1 + t * (lat2 - lat1)) to (lon1 + t * (lon2 - lon1)))
                    }
                }
                withMid.add(lat2 to lon2)
            }
            withMid
        }

        // All three fields are set together at the end, so the key matches only once its points
        // exist.
        cachedRouteKey = key
        cachedRoutePoints = best
        densifiedRoutePoints = densified
    }


    data class RouteGeoBoundingBox(
        val minLat: Double, val maxLat: Double,
        val minLon: Double, val maxLon: Double
    )

    /**
     * A padded box around one route segment, used to skip entities cheaply before any distance
     * call.
     */
    data class SegmentBounds(
        val minLat: Double, val maxLat: Double,
        val minLon: Double, val maxLon: Double
    )


    fun countRoutePoints(route: DirectionsRoute): Int {
        cacheRoutePoints(route)
        /**
         * Counts the chosen points, not the densified ones.
         */
        return cachedRoutePoints.size
    }


    fun filterEntitiesNearRoute(
        route: DirectionsRoute,
        entities: List<RadarPoiEntity>
    ): List<RadarPoiEntity> {
        cacheRoutePoints(route)
        val pts = densifiedRoutePoints
        if (pts.size < 2 || entities.isEmpty()) return emptyList()

        // An entity is kept when it lies within 180 m of any densified segment.
        val maxSegDistM = 180.0


        // Bounding boxes around each segment, padded by the larger of the lat/lon degree margins
        val segCount = pts.size - 1
        val segments = ArrayList<SegmentBounds>(segCount)
        for (si in 0 until segCount) {
            val (aLat, aLon) = pts[si]
            val (bLat, bLon) = pts[si + 1]
            val maxDLat = maxSegDistM / 111_000.0
            // The cosine is clamped at 0.01 so the longitude margin stays finite near the poles.
            // The larger margin is used on both axes: at 60° latitude the cosine is 0.5, which
            // gives about 0.00324° instead of 0.00162°.
            val cosLat = cos(Math.toRadians((aLat + bLat) / 2.0)).let { if (it < 0.01) 0.01 else it }
            val maxDLon = maxSegDistM / (111_000.0 * cosLat)
            val margin = max(maxDLat, maxDLon)
            segments.add(SegmentBounds(
                min(aLat, bLat) - margin, max(aLat, bLat) + margin,
                min(aLon, bLon) - margin, max(aLon, bLon) + margin
            ))
        }


        val result = ArrayList<RadarPoiEntity>(minOf(entities.size, 512))

        for (entity in entities) {
            val eLat = entity.y
            val eLon = entity.x


            var found = false

            for (si in segments.indices) {
                val sb = segments[si]
                // An entity outside this padded box cannot be within 180 m of the segment.
                if (eLat < sb.minLat || eLat > sb.maxLat) continue
                if (eLon < sb.minLon || eLon > sb.maxLon) continue


                val (aLat, aLon) = pts[si]
                val (bLat, bLon) = pts[si + 1]
                val dSegDist = FloatArray(1)
                Location.distanceBetween(aLat, aLon, bLat, bLon, dSegDist)

                val distToSeg = if (dSegDist[0] < 0.001) {
                    // Degenerate segment: measure to its start point
                    val dPoint = FloatArray(1)
                    Location.distanceBetween(eLat, eLon, aLat, aLon, dPoint)
                    dPoint[0]
                } else {
                    // Project the entity onto the segment in lat/lon space
                    val dx1 = eLon - aLon
                    val dy1 = eLat - aLat
                    val dx2 = bLon - aLon
                    val dy2 = bLat - aLat
                    val segLenSq = dx2 * dx2 + dy2 * dy2
                    // Projects the entity onto the segment in degree space and clamps it to the
                    // ends, so a point past an end is measured to that end. For example, a=(0,0),
                    // b=(0,0.001) and entity (0.0005,0.0005) give t=0.5 and projection (0,0.0005).
                    // The zero check keeps the division from dividing by zero.
                    val t = if (segLenSq == 0.0) 0.0
                            else ((dx1 * dx2 + dy1 * dy2) / segLenSq).coerceIn(0.0, 1.0)


                    val projLat = aLat + t * dy2
                    val projLon = aLon + t * dx2


                    val dFinal = FloatArray(1)
                    // Only the projection is approximate; this final distance is in meters.
                    Location.distanceBetween(eLat, eLon, projLat, projLon, dFinal)
                    dFinal[0]
                }
                if (distToSeg <= maxSegDistM) {
                    found = true
                    // One close segment is enough, so each entity is added at most once and the
                    // result keeps the input order.
                    break
                }
            }

            if (found) result.add(entity)
        }

        return result
    }


    fun filterEntitiesNearby(
        location: Location?,
        entities: List<RadarPoiEntity>
    ): List<RadarPoiEntity> {
        // Without a location nothing matches; otherwise entities within 50 km, inclusive, are
        // kept, reusing a single distance buffer.
        if (location == null) return emptyList()
        val dist = FloatArray(1)
        return buildList {
            for (entity in entities) {
                Location.distanceBetween(location.latitude, location.longitude, entity.y, entity.x, dist)
                if (dist[0] <= 50_000f) add(entity)
            }
        }
    }

    fun findNearestEntity(
        location: Location,
        entities: ArrayList<RadarPoiEntity>,
        maxDistanceMeters: Float
    ): RadarPoiEntity? {
        if (entities.isEmpty()) return null
        val dist = FloatArray(1)
        var nearest: RadarPoiEntity? = null
        var nearestDist = Float.MAX_VALUE
        for (entity in entities) {
            Location.distanceBetween(location.latitude, location.longitude, entity.y, entity.x, dist)
            // The strict less-than keeps the first of equally distant entities. The result is null
            // when no entity is within maxDistanceMeters, inclusive.
            if (dist[0] < nearestDist && dist[0] <= maxDistanceMeters) {
                nearestDist = dist[0]
                nearest = entity
            }
        }
        return nearest
    }

    fun formatSpeedWithUnit(speedUnit: String, speedMs: Double): String {
        // Takes meters per second: multiplying by 3.6 gives km/h and by 0.62137 on top gives mph,
        // truncated toward zero, so 25 m/s gives "90" or "55". The unit itself is not appended.
        return if (speedUnit == "KMPH") "${(speedMs * 3.6).toInt()}" else "${(speedMs * 3.6 * 0.62137).toInt()}"
    }

    fun formatSpeedValue(speedUnit: String, speedMs: Double): String {
        // Treats its input as km/h: KMPH returns it truncated, and any other unit converts it to
        // mph, so 80 gives "49".
        return if (speedUnit == "KMPH") "${speedMs.toInt()}" else "${(speedMs * 0.62137).toInt()}"
    }

    fun isActivityUnusable(activity: Activity?): Boolean =
        activity == null || activity.isDestroyed || activity.isFinishing

    fun entityKey(entity: RadarPoiEntity): String {
        // Locale.US forces a dot as the decimal separator, so keys come out the same under any
        // device locale. For example, y 41.0, x 29.5 and speed 50 give "41.000000_29.500000_50",
        // and entities that are equal to six decimals with the same speed share a key.
        val loc = Locale.US
        return String.format(loc, "%.6f", entity.y) +
            "_" + String.format(loc, "%.6f", entity.x) +
            "_" + entity.speed
    }

    fun toKeySet(entities: List<RadarPoiEntity>): Set<String> {
        // Entities with equal keys collapse into one entry.
        return entities.map { entityKey(it) }.toSet()
    }
}
