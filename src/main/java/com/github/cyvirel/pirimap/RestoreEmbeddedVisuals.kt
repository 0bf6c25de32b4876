/*
 * After a style reload, reapplies the cached embedded route and alternatives under a fresh request
 * id, or redraws from the params when nothing is cached. It does nothing without a style.
 */
package com.github.cyvirel.pirimap

import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState

internal suspend fun PiriMapView.RasterSession.restoreEmbeddedVisualsAfterStyleReload(
    route: RouteCoordinatorState.Route,
) {
    val params = route.params
    val geo = embeddedRoute
    mapLibreMap?.style?.let { s ->
        if (geo != null) {
            applyRouteToMap(s, params, geo, embeddedRouteAlternatives, ++routeRequestId)
        } else {
            drawEmbeddedRoute(params)
        }
    }
}
