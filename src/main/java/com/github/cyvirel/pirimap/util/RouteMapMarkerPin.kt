package com.github.cyvirel.pirimap.util

import com.github.cyvirel.pirimap.data.model.MapLocation

/** A route marker pin at a location, flagged when it is the destination. */
internal data class RouteMapMarkerPin(
    val location: MapLocation,
    val isDestination: Boolean,
)
