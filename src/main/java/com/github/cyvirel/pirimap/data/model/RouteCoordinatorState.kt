/*
 * Models route-building stages, each carrying map locations; Loading may hold params, and only
 * Route holds params with a result summary.
 */
package com.github.cyvirel.pirimap.data.model

sealed class RouteCoordinatorState {
    abstract val locations: List<MapLocation>

    data class Loading (
        override val locations: ArrayList<MapLocation>,
        val params: RouteParams?
    ) : RouteCoordinatorState()

    /**
     * Pending takes any read-only List, while the other states require an ArrayList.
     */
    data class Pending (
        val init: Boolean,
        override val locations: List<MapLocation>
    ) : RouteCoordinatorState()

    data class Error (
        override val locations: ArrayList<MapLocation>,
    ) : RouteCoordinatorState()

    /**
     * params is a plain JVM field, with no getter for Java callers.
     */
    data class Route (
        override val locations: ArrayList<MapLocation>,
        @JvmField val params: RouteParams,
        val summary: Summary
    ) : RouteCoordinatorState()
}
