/*
 * A one-argument callback that switches on mode, where the roles of first and second change with
 * the mode. Mode 0 handles remove and click events from the multiple-location adapter. Mode 1
 * starts a route from the idle screen to a picked search result. Any other mode reacts to a focus
 * flag by hiding or refreshing overlays. The secondary constructor builds mode 1 from a session
 * and an activity and does not keep its view argument. Each call returns Unit.
 */
package com.github.cyvirel.pirimap

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.github.cyvirel.pirimap.data.adapter.MultipleLocationAdapter
import com.github.cyvirel.pirimap.data.model.MapLocation
import com.github.cyvirel.pirimap.data.model.PiriMapScreen
import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState
import com.github.cyvirel.pirimap.data.model.RouteStopPick
import com.github.cyvirel.pirimap.data.model.RouteStopSlot
import com.github.cyvirel.pirimap.data.model.SearchItem
import com.github.cyvirel.pirimap.data.repository.MapRepository
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class RasterEventCallback(
    private val mode: Int,
    private val first: Any,
    private val second: Any
) : (Any?) -> Any? {

    constructor(
        session: PiriMapView.RasterSession,
        activity: FragmentActivity,
        view: PiriMapView
    ) : this(1, session, activity)

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val session = first as PiriMapView.RasterSession
                val activity = second as FragmentActivity
                val event = p1 as MultipleLocationAdapter.Event
                val coord = session.routeCoordinator
                // Adapter events are ignored while the session has no route coordinator.
                if (coord != null) {
                    when (event) {
                        is MultipleLocationAdapter.Event.Remove -> {
                            // Removal rebuilds the stop list without each stop whose id matches
                            // the removed item and requests a new route. Example: stops A, B, C
                            // with B removed request A, C.
                            val currentLocs = coord.state.value as RouteCoordinatorState
                            val newLocs = ArrayList<MapLocation>()
                            for (l in currentLocs.locations) {
                                if (l.id != event.item.id) {
                                    newLocs.add(l)
                                }
                            }
                            session.requestEmbeddedRoute(newLocs)
                        }

                        is MultipleLocationAdapter.Event.Click -> {
                            val routeSearchUtil = session.destinationSearch
                            if (routeSearchUtil != null) {
                                val currentLocs = coord.state.value as RouteCoordinatorState
                                val hasMyLocation = currentLocs.locations.any { it.isMyLocation }

                                // A click opens a pick for the APPEND slot, keyed by the item id.
                                // It tells the picker whether the route already holds the user's
                                // location and passes the item's display name as text.
                                routeSearchUtil.beginPick(
                                    RouteStopPick(
                                        RouteStopSlot.APPEND,
                                        event.item.id,
                                        hasMyLocation,
                                        event.item.getDisplayName(activity).toString()
                                    )
                                )
                            }
                        }
                    }
                }
            }

            1 -> {
                val session = first as PiriMapView.RasterSession
                val activity = second as FragmentActivity
                val searchItem = p1 as SearchItem
                // The destination coroutine is only launched here, so the route setup below runs
                // at once without waiting for it.
                session.idleSearch?.handleBack()
                activity.lifecycleScope.launch {
                    onEmbeddedIdleDestinationPicked(activity, searchItem)
                }

                // Start Route
                MapRepository.initialize(activity.applicationContext)
                // The coordinator is ensured before the route screen opens. The route is then
                // requested with two stops: the current map location first and the picked result
                // second.
                session.ensureEmbeddedRouteCoordinator(activity)
                session.screen = PiriMapScreen.Route()
                session.openRouteScreen()
                session.requestEmbeddedRoute(
                    listOf(
                        session.getCurrentMapLocation(activity),
                        MapLocation(name = searchItem.name, lat = searchItem.latitude, lon = searchItem.longitude)
                    )
                )
            }

            else -> {
                val bindings = (first as PiriMapView).overlayBindings
                // The session arrives through a Ref whose element may still be null. Losing focus
                // needs no session, but gaining focus throws UninitializedPropertyAccessException
                // when the element is unset.
                val session = second as Ref.ObjectRef<PiriMapView.RasterSession>
                val focused = p1 as Boolean
                if (!focused) {
                    // Losing focus hides the map and idle overlays. Gaining focus leaves it to
                    // refreshOverlays to decide what shows.
                    bindings.mapBinding.root.visibility = View.GONE
                    bindings.idleBinding.root.visibility = View.GONE
                } else {
                    val current = session.element
                        ?: throw UninitializedPropertyAccessException("lateinit property session has not been initialized")
                    current.refreshOverlays()
                }
            }
        }
        return Unit
    }
}
