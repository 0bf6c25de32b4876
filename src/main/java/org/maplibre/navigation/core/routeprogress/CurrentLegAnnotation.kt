package org.maplibre.navigation.core.routeprogress

/**
 *
 * @param index The index of the annotation
 * @param distanceToAnnotation The distance to the annotation
 * @param distance The distance of the annotation
 * @param duration The duration of the annotation
 * @param speed The speed of the annotation
 * @param maxSpeed The maximum speed of the annotation
 * @param congestion The congestion of the annotation
 */
data class CurrentLegAnnotation(
    val index: Int,
    val distanceToAnnotation: Double,
    val distance: Double,
    val duration: Double?,
    val speed: Double?,
    val maxSpeed: Double?,
    val congestion: String?
)
