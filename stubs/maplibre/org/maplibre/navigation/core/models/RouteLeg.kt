// Stand-in for MapLibre Navigation's navigation-core model classes (org.maplibre.navigation:navigation-core,
// not served by any registry here): only the members the project calls.
package org.maplibre.navigation.core.models

/** One leg between two stops: length in metres, duration in seconds and its steps. */
class RouteLeg(
    val distance: Double,
    val duration: Double,
    val steps: List<LegStep>,
    val durationTypical: Double? = null,
    val summary: String? = null,
) {
    class Builder(private val distance: Double, private val duration: Double) {
        private var steps: List<LegStep> = emptyList()
        private var durationTypical: Double? = null
        private var summary: String? = null

        fun withSteps(steps: List<LegStep>) = apply { this.steps = steps }

        fun withDurationTypical(durationTypical: Double?) = apply { this.durationTypical = durationTypical }

        fun withSummary(summary: String?) = apply { this.summary = summary }

        fun build() = RouteLeg(distance, duration, steps, durationTypical, summary)
    }
}
