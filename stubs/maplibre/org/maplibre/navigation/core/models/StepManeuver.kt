// Stand-in for MapLibre Navigation's navigation-core model classes (org.maplibre.navigation:navigation-core,
// not served by any registry here): only the members the project calls.
package org.maplibre.navigation.core.models

import org.maplibre.geojson.Point

/** Where a step starts, the bearings around it, its kind and its instruction text. */
class StepManeuver(
    val location: Point,
    val bearingBefore: Double,
    val bearingAfter: Double,
    val type: Type?,
    val instruction: String?,
) {
    enum class Type {
        TURN,
        DEPART,
        ARRIVE,
        MERGE,
        ON_RAMP,
        OFF_RAMP,
        FORK,
        CONTINUE,
        ROUNDABOUT,
        EXIT_ROUNDABOUT,
    }

    class Builder(
        private val location: Point,
        private val bearingBefore: Double,
        private val bearingAfter: Double,
    ) {
        private var type: Type? = null
        private var instruction: String? = null

        fun withType(type: Type?) = apply { this.type = type }

        fun withInstruction(instruction: String?) = apply { this.instruction = instruction }

        fun build() = StepManeuver(location, bearingBefore, bearingAfter, type, instruction)
    }
}
