/*
 * Builds a navigation route from a Valhalla trip. Each leg's shape is decoded once and cut into
 * per-maneuver slices that become step geometries. Each maneuver becomes a step with a mapped
 * maneuver type and a chosen spoken instruction. Leg and route totals come from the Valhalla
 * summaries rather than from summing steps, with kilometres multiplied into metres. Separately,
 * the leg shapes are joined into one overview polyline.
 */
package com.github.cyvirel.pirimap.data.model

import com.github.cyvirel.pirimap.util.PiriMapManeuverSpeechUtil
import org.maplibre.geojson.Point
import org.maplibre.geojson.utils.PolylineUtils
import org.maplibre.navigation.core.models.DirectionsRoute
import org.maplibre.navigation.core.models.LegStep
import org.maplibre.navigation.core.models.RouteLeg
import org.maplibre.navigation.core.models.StepManeuver

/**
 * Converts a Valhalla [Trip] to a MapLibre Navigation [DirectionsRoute].
 *
 * Geometry semantics:
 * - leg.shape and maneuver polylines use precision 6.
 * - maneuver.begin_shape_index / end_shape_index are inclusive indices into leg.shape.
 */
fun Trip.toDirectionsRoute(): DirectionsRoute {
    // Gson may leave the list null despite the declared type.
    val legs = this.legs.orEmpty()

    val navLegs: List<RouteLeg> = legs.map { leg ->
        val legShapePoints = decodeValhallaGeometry(leg.shape)

        // A leg with no maneuvers still gets exactly one step, covering its whole shape, with zero
        // distance and duration.
        val navSteps: List<LegStep> = if (leg.maneuvers.isEmpty()) {
            val legStepGeometry = if (legShapePoints.isEmpty()) "" else PolylineUtils.encode(ArrayList(legShapePoints), 6)
            // Falls back to longitude 0, latitude 0 only when the decoded shape is empty.
            val startPoint = legShapePoints.firstOrNull() ?: Point.fromLngLat(0.0, 0.0)
            val arriveManeuver = StepManeuver.Builder(startPoint, 0.0, 0.0)
                .withType(StepManeuver.Type.DEPART)
                .withInstruction("")
                .build()

            listOf(
                LegStep.Builder(legStepGeometry, 0.0, 0.0, arriveManeuver)
                    .withDurationTypical(0.0)
                    .withWeight(0.0)
                    .withMode("driving")
                    .withName("")
                    .build()
            )
        } else {
            leg.maneuvers.mapIndexed { idx, maneuver ->
                val isLastManeuver = idx == leg.maneuvers.lastIndex

                // The upper bound is floored at 0 so coerceIn never gets an inverted range on an
                // empty shape. For example, with 10 points a beginShapeIndex of 12 becomes 9.
                val beginIdx = maneuver.beginShapeIndex.coerceIn(0, (legShapePoints.size - 1).coerceAtLeast(0))
                // The end is clamped to at least beginIdx so subList is never inverted. For
                // example, begin 4 and end 2 gives a one-point step.
                val endIdx = maneuver.endShapeIndex.coerceIn(beginIdx, (legShapePoints.size - 1).coerceAtLeast(0))

                // Adds 1 because shape indices are inclusive, so begin 3 and end 7 yields 5
                // points.
                val stepPoints = if (legShapePoints.isEmpty()) emptyList() else legShapePoints.subList(beginIdx, endIdx + 1)
                val stepGeometry = if (stepPoints.isEmpty()) "" else PolylineUtils.encode(ArrayList(stepPoints), 6)

                // stepPoints is non-empty whenever the shape is, so the origin fallback applies
                // only to an empty shape.
                val maneuverLocation = stepPoints.firstOrNull() ?: legShapePoints.getOrNull(beginIdx) ?: Point.fromLngLat(0.0, 0.0)

                // Valhalla length is in kilometres, so 0.35 becomes 350 m; a missing length counts
                // as 0.
                val distanceMeters = (maneuver.length ?: 0.0) * 1000.0
                val durationSeconds = maneuver.time

                val navType = if (isLastManeuver) {
                    // The last maneuver is always reported as an arrival.
                    StepManeuver.Type.ARRIVE
                } else {
                    // Codes not listed here, such as 0, 40, 41 or anything above 45, become
                    // CONTINUE.
                    when (maneuver.type) {
                        1, 2 -> StepManeuver.Type.DEPART
                        3 -> StepManeuver.Type.ARRIVE

                        4, 5 -> StepManeuver.Type.TURN
                        6, 7, 8, 9, 10 -> StepManeuver.Type.CONTINUE

                        in 11..18 -> StepManeuver.Type.TURN
                        in 19..22 -> StepManeuver.Type.MERGE

                        23, 24 -> StepManeuver.Type.ON_RAMP
                        25, 26 -> StepManeuver.Type.OFF_RAMP
                        27, 28 -> StepManeuver.Type.FORK

                        in 29..36 -> StepManeuver.Type.ROUNDABOUT
                        37, 38, 39 -> StepManeuver.Type.EXIT_ROUNDABOUT

                        42, 43, 44, 45 -> StepManeuver.Type.TURN
                        else -> StepManeuver.Type.CONTINUE
                    }
                }

                // Prefers ttsPreInstruction, then ttsSuccinctInstruction, then instruction,
                // skipping null or blank ones.
                val instruction = PiriMapManeuverSpeechUtil.normalizeStreetNames(
                    maneuver.ttsPreInstruction?.takeIf { it.isNotBlank() }
                        ?: maneuver.ttsSuccinctInstruction?.takeIf { it.isNotBlank() }
                        ?: maneuver.instruction
                )

                val navManeuver = StepManeuver.Builder(maneuverLocation, 0.0, 0.0)
                    .withType(navType)
                    .withInstruction(instruction)
                    .build()

                // Weight is cost, or duration when cost is null; NaN, infinite or negative results
                // become 0.
                LegStep.Builder(stepGeometry, distanceMeters, durationSeconds, navManeuver)
                    .withDurationTypical(durationSeconds)
                    .withWeight((maneuver.cost ?: durationSeconds).let { if (it.isFinite() && it >= 0.0) it else 0.0 })
                    .withMode("driving")
                    .withName(maneuver.streetNames?.firstOrNull() ?: "")
                    .build()
            }
        }

        // Leg distance and duration come from the leg summary, not the step sums.
        RouteLeg.Builder(leg.summary.length * 1000.0, leg.summary.time)
            .withSteps(navSteps)
            .withDurationTypical(leg.summary.time)
            .withSummary("")
            .build()
    }

    val trip = this
    // A single leg reuses its already-encoded shape string; several legs are decoded and
    // concatenated.
    val overviewGeometry = when {
        legs.isEmpty() -> ""
        legs.size == 1 -> legs.first().shape ?: ""
        else -> {
            val combined = buildList {
                legs.forEach { leg ->
                    val shape = leg.shape ?: return@forEach
                    val pts = decodeValhallaGeometry(shape)
                    // When the incoming leg starts exactly where the last one ended, that shared
                    // point is dropped so the junction appears once.
                    if (isEmpty() || pts.isEmpty()) {
                        addAll(pts)
                    } else {
                        val lastAdded = last()
                        val firstIncoming = pts.first()
                        addAll(if (firstIncoming.longitude() == lastAdded.longitude() && firstIncoming.latitude() == lastAdded.latitude()) {
                            pts.drop(1)
                        } else {
                            pts
                        })
                    }
                }
            }
            // Re-encoded at precision 6, the same precision the leg shapes are decoded with.
            PolylineUtils.encode(ArrayList(combined), 6)
        }
    }

    // Route weight is the trip cost when finite, otherwise 1.0.
    return DirectionsRoute.Builder(overviewGeometry, navLegs, trip.summary.length * 1000.0, trip.summary.time)
        .withDurationTypical(trip.summary.time)
        .withWeight(trip.summary.cost?.takeIf { it.isFinite() } ?: 1.0)
        .withWeightName("valhalla")
        .build()
}
