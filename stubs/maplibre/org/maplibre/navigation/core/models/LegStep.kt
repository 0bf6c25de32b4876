// Stand-in for MapLibre Navigation's navigation-core model classes (org.maplibre.navigation:navigation-core,
// not served by any registry here): only the members the project calls.
package org.maplibre.navigation.core.models

/** One step: its polyline, length in metres, duration in seconds and the maneuver that starts it. */
class LegStep(
    val geometry: String,
    val distance: Double,
    val duration: Double,
    val maneuver: StepManeuver,
    val durationTypical: Double? = null,
    val weight: Double? = null,
    val mode: String? = null,
    val name: String? = null,
    val bannerInstructions: List<BannerInstructions>? = null,
    val voiceInstructions: List<VoiceInstructions>? = null,
) {
    class Builder(
        private val geometry: String,
        private val distance: Double,
        private val duration: Double,
        private val maneuver: StepManeuver,
    ) {
        private var durationTypical: Double? = null
        private var weight: Double? = null
        private var mode: String? = null
        private var name: String? = null

        fun withDurationTypical(durationTypical: Double?) = apply { this.durationTypical = durationTypical }

        fun withWeight(weight: Double?) = apply { this.weight = weight }

        fun withMode(mode: String?) = apply { this.mode = mode }

        fun withName(name: String?) = apply { this.name = name }

        fun build() = LegStep(geometry, distance, duration, maneuver, durationTypical, weight, mode, name)
    }
}
