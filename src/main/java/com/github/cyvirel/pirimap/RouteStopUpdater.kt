/*
 * A three-argument callback with two modes. Mode 0 places a picked search result into the route's
 * stop list, with a middle-insertion rule for two-stop routes and a camera move for coordinate
 * results, then requests a new route. Any other mode takes latitude, longitude and bearing and,
 * only while navigating, moves, turns and restyles the user dot.
 */
package com.github.cyvirel.pirimap

import com.github.cyvirel.pirimap.data.model.MapLocation
import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState
import com.github.cyvirel.pirimap.data.model.RouteStopSlot
import com.github.cyvirel.pirimap.data.model.SearchItem
import com.github.cyvirel.pirimap.data.repository.MapRepository
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng

class RouteStopUpdater(
    private val session: PiriMapView.RasterSession,
    private val mode: Int
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (mode) {
            0 -> {
                val searchItem = p1 as SearchItem
                val replaceId = p2 as String
                val slot = p3 as RouteStopSlot
                val coord = session.routeCoordinator
                if (coord != null) {
                    val currentList = (coord.state.value as RouteCoordinatorState).locations.toMutableList()
                    // As with pair updates, an add is refused once the route has five or more
                    // stops, while replacements always go through.
                    if (replaceId.isBlank() && currentList.size >= 5) return Unit

                    val newLocation = MapLocation(name = searchItem.name, lat = searchItem.latitude, lon = searchItem.longitude)

                    // Results whose osmValue is "coordinate" also move the camera to that point at
                    // zoom 16 over 500 ms. There is no camera move when mapLibreMap is null.
                    if (searchItem.osmValue == "coordinate") {
                        session.mapLibreMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(newLocation.lat, newLocation.lon), 16.0), 500)
                    }

                    val newLocs = if (replaceId.isBlank()) {
                        // The two-stop check comes before the TO check, so with two stops a blank
                        // id always inserts in the middle whatever the slot. With other counts the
                        // new stop is prepended, so A, B, C becomes Z, A, B, C.
                        if (currentList.size == 2) {
                            // Special case for 2 points: A, B -> A, Z, B
                            val list = ArrayList(currentList)
                            list.add(1, newLocation)
                            list
                        } else if (slot == RouteStopSlot.TO && currentList.isEmpty()) {
                            listOf(
                                MapLocation.createFromLocation(session.view.context, session.getCameraCenter(), MapRepository.lastLocation),
                                newLocation
                            )
                        } else {
                            listOf(newLocation) + currentList
                        }
                    } else {
                        // Every stop with a matching id is swapped. An id with no match leaves the
                        // list as it was but still requests a route.
                        currentList.map { if (it.id == replaceId) newLocation else it }
                    }
                    session.requestEmbeddedRoute(newLocs)
                }
            }

            else -> {
                val lat = p1 as Double
                val lng = p2 as Double
                val bearing = p3 as Double
                // Updates that arrive while not navigating are dropped. lastLatLng is stored
                // before the dot updates, so the non-null assertion on the position call always
                // holds.
                if (session.navigating) {
                    session.lastLatLng = LatLng(lat, lng)
                    session.targetBearing = bearing
                    session.updateUserDotBearing()
                    session.updateUserDotPosition(session.lastLatLng!!)
                    session.updateUserDotStyle()
                }
            }
        }
        return Unit
    }
}
