/*
 * Passes each route-coordinator state to a new RouteStateHandler, which refreshes overlay and
 * destination UI and fits the camera to computed routes.
 */
package com.github.cyvirel.pirimap

import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.pirimap.data.coordinator.RouteCoordinator
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects from [RouteCoordinator.state],
 * delegating every state to [RouteStateHandler].
 */
internal class RouteStateCollector(
    private val activity: FragmentActivity,
    private val session: PiriMapView.RasterSession,
    private val coordinator: RouteCoordinator,
) {
    suspend fun collect() {
        // A fresh handler per state is fine, since it holds no mutable state between calls.
        coordinator.state.collectLatest { state ->
            RouteStateHandler(session, activity).handle(state)
        }
    }
}
