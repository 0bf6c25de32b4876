package com.github.cyvirel.pirimap.data.model

/**
 * Only Pending accepts any List; the other states require an ArrayList.
 */
sealed class RouteCoordinatorState {
    abstract val locations: List<*>

    /**
     * params may be null while loading, but Route always carries params and summary.
     */
    data class Loading (
        override val locations: ArrayList<*>,
        val params: RouteParams?
    ) : RouteCoordinatorState()

    data class Pending (
        val init: Boolean,
        override val locations: List<*>
    ) : RouteCoordinatorState()

    data class Error (
        override val locations: ArrayList<*>,
    ) : RouteCoordinatorState()

    data class Route (
        override val locations: ArrayList<*>,
        val params: RouteParams,
        val summary: Summary
    ) : RouteCoordinatorState()
}
