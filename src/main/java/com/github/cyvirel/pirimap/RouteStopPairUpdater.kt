/*
 * A three-argument callback that turns a stop id, a slot and an optional coordinate pair into a
 * MapLocation and writes it into the current route's stop list before asking the session for a new
 * route. A blank id adds a stop, and any other id replaces the stops carrying that id. Nothing
 * changes while there is no route coordinator.
 */
package com.github.cyvirel.pirimap

import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.pirimap.data.model.MapLocation
import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState
import com.github.cyvirel.pirimap.data.model.RouteStopSlot
import com.github.cyvirel.pirimap.data.repository.MapRepository

class RouteStopPairUpdater(
    private val session: PiriMapView.RasterSession,
    private val activity: FragmentActivity
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val replaceId = p1 as String
        val slot = p2 as RouteStopSlot
        val pair = p3 as Pair<Double, Double>?
        val newLocation = MapLocation.createFromLocation(activity, pair, MapRepository.lastLocation)
        val coord = session.routeCoordinator
        if (coord != null) {
            val currentList = (coord.state.value as RouteCoordinatorState).locations.toMutableList()
            // Adding is capped at five stops, so a blank-id call with five or more stops returns
            // unchanged. Replacements are not capped.
            if (replaceId.isBlank() && currentList.size >= 5) return Unit

            val newLocs = if (replaceId.isBlank()) {
                // TO on an empty route pairs a location built from the camera center, as the
                // start, with the new stop. In every other add case the new stop is prepended, so
                // A, B becomes new, A, B.
                if (slot == RouteStopSlot.TO && currentList.isEmpty()) {
                    listOf(
                        MapLocation.createFromLocation(session.view.context, session.getCameraCenter(), MapRepository.lastLocation),
                        newLocation
                    )
                } else {
                    listOf(newLocation) + currentList
                }
            } else {
                currentList.map { if (it.id == replaceId) newLocation else it }
            }
            session.requestEmbeddedRoute(newLocs)
        }
        return Unit
    }
}
