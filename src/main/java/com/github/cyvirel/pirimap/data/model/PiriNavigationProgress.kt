/*
 * Carries one navigation progress snapshot: the raw location, its projection onto the route
 * polyline with bearing, the current leg and step indexes, the current and possibly absent
 * upcoming step, and remaining distances and duration.
 */
package com.github.cyvirel.pirimap.data.model

import android.location.Location
import org.maplibre.navigation.core.models.LegStep

data class PiriNavigationProgress(
    val location: Location,
    /** Проекция позиции на полилинию маршрута. */
    val routeSnapLat: Double,
    val routeSnapLon: Double,
    val routeBearingDegrees: Double,
    val legIndex: Int,
    val stepIndex: Int,
    val currentStep: LegStep,
    val upcomingStep: LegStep?,
    val distanceRemainingM: Double,
    val stepDistanceRemainingM: Double,
    val remainingDistanceKm: Double,
    val remainingDurationSec: Double,
    val routeDistanceM: Double,
)
