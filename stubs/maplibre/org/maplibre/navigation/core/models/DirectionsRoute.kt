// Stand-in for MapLibre Navigation's navigation-core model classes (org.maplibre.navigation:navigation-core,
// not served by any registry here): only the members the project calls.
package org.maplibre.navigation.core.models

/** A route: its overview polyline (precision 6), legs, length in metres and duration in seconds. */
class DirectionsRoute(
    val geometry: String,
    val legs: List<RouteLeg>,
    val distance: Double,
    val duration: Double,
    val durationTypical: Double? = null,
    val weight: Double? = null,
    val weightName: String? = null,
) {
    class Builder(
        private val geometry: String,
        private val legs: List<RouteLeg>,
        private val distance: Double,
        private val duration: Double,
    ) {
        private var durationTypical: Double? = null
        private var weight: Double? = null
        private var weightName: String? = null

        fun withDurationTypical(durationTypical: Double?) = apply { this.durationTypical = durationTypical }

        fun withWeight(weight: Double?) = apply { this.weight = weight }

        fun withWeightName(weightName: String?) = apply { this.weightName = weightName }

        fun build() = DirectionsRoute(geometry, legs, distance, duration, durationTypical, weight, weightName)
    }
}
