/*
 * Redraws the embedded route from a coordinator state that must be a Route, because any other
 * state fails the cast.
 */
package com.github.cyvirel.pirimap

import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState

internal suspend fun PiriMapView.RasterSession.onEmbeddedRouteState(state: RouteCoordinatorState) {
    val route = state as RouteCoordinatorState.Route
    drawEmbeddedRoute(route.params)
}
