/*
 * Holds the navigation settings as one immutable value; placeholder is false unless given.
 */
package com.github.cyvirel.pirimap.data.model

data class PiriNavProfileState (
    val vehicleType: VehicleType,
    val profile: Profile,
    val routePreferences: RoutePreferences,
    val placeholder: Boolean = false,
    val cursorStyle: PiriCursorStyle,
    val useKm: Boolean,
)
