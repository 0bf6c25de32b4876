package com.github.cyvirel.pirimap

import com.github.cyvirel.pirimap.data.coordinator.RouteCoordinator
import com.github.cyvirel.pirimap.data.model.PiriNavProfileState

/**
 * On any profile change, re-request the embedded route if there
 * are at least two stops.
 */
internal class ProfileHandler(
    private val coordinator: RouteCoordinator,
    private val session: PiriMapView.RasterSession,
) {
    fun handle(profile: PiriNavProfileState) {
        // Stops are read from the coordinator at call time, and fewer than two cannot form a
        // route.
        if (coordinator.state.value.locations.size >= 2) {
            session.requestEmbeddedRoute(coordinator.state.value.locations)
        }
    }
}
