/*
 * Tests the routing rules at two levels. Polyline decoding, the mapping from trip to directions
 * route and the building of the request body are checked on plain values, with no app started.
 * Stop editing starts the app to home, takes the home card's raster session and works through its
 * route coordinator, whose state the assertions read after each edit. The router-error test starts
 * the router stub server and repoints the router base URL system property, restoring it in a
 * finally block.
 */
package com.bridatro.maps.gpslocation.apps.map

import android.location.Location
import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.pirimap.RasterEventCallback
import com.github.cyvirel.pirimap.RouteStopClickListener
import com.github.cyvirel.pirimap.RouteStopUpdater
import com.github.cyvirel.pirimap.data.adapter.MultipleLocationAdapter
import com.github.cyvirel.pirimap.data.model.AutoCostingProfile
import com.github.cyvirel.pirimap.data.model.Leg
import com.github.cyvirel.pirimap.data.model.MapLocation
import com.github.cyvirel.pirimap.data.model.Maneuvers
import com.github.cyvirel.pirimap.data.model.PedestrianCostingProfile
import com.github.cyvirel.pirimap.data.model.RouteCoordinatorState
import com.github.cyvirel.pirimap.data.model.RouteParams
import com.github.cyvirel.pirimap.data.model.RoutePreferences
import com.github.cyvirel.pirimap.data.model.RouteStopPick
import com.github.cyvirel.pirimap.data.model.RouteStopSlot
import com.github.cyvirel.pirimap.data.model.SearchItem
import com.github.cyvirel.pirimap.data.model.Summary
import com.github.cyvirel.pirimap.data.model.Trip
import com.github.cyvirel.pirimap.data.model.decodeGeometry
import com.github.cyvirel.pirimap.data.model.decodeValhallaGeometry
import com.github.cyvirel.pirimap.data.model.toDirectionsRoute
import com.github.cyvirel.pirimap.data.repository.MapRepository
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.geojson.Point
import org.maplibre.geojson.utils.PolylineUtils
import org.maplibre.navigation.core.models.StepManeuver
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/** The rules route planning rests on: shapes, the trip mapping, the request body, stop editing, router errors. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RouteRulesTest {
    /**
     * The three Berlin points as (lat, lon) pairs: the decoded shape below, and, through
     * subList(1, 3), the expected stretch for the second step.
     */
    private val berlin = listOf(52.52 to 13.405, 52.52 to 13.5, 52.49 to 13.5)

    @Test
    fun polyline6DecodesAndEncodesValhallaShapes() {
        // (52.52, 13.405) → (52.52, 13.5) → (52.49, 13.5) at six decimals
        val shape = "_cqdcBosdqX?opxD~qy@?"
        val points = decodeValhallaGeometry(shape)
        assertEquals(berlin, points.map { it.latitude() to it.longitude() })
        // Re-encoding the decoded points at precision 6 gives back the same string, so decoding
        // loses nothing at six decimals.
        assertEquals(shape, PolylineUtils.encode(points, 6))
        // nothing to draw from a missing or blank shape
        assertTrue(decodeValhallaGeometry(null).isEmpty())
        assertTrue(decodeValhallaGeometry(" ").isEmpty())
        // a shape at precision 5 read as 6 lands ten times nearer the origin
        val p5 = decodeGeometry("_p~iF~ps|U_ulLnnqC_mqNvxq`@")
        assertEquals(3.85, p5.first().latitude(), 1e-9)
        assertEquals(-12.02, p5.first().longitude(), 1e-9)
    }

    /**
     * Arguments follow the Maneuvers constructor order, with time s before length km; begin and
     * end are point indexes into the leg's shape.
     */
    private fun maneuver(type: Int, text: String, km: Double, s: Double, begin: Int, end: Int, pre: String? = null) =
        Maneuvers(type, text, null, null, pre, null, listOf("Unter den Linden"), s, km, null, begin, end, false)

    /**
     * Only length and time vary between summaries; the time s fills both time slots.
     */
    private fun summary(km: Double, s: Double) = Summary(false, false, true, false, 52.49, 13.405, 52.52, 13.5, s, km, s)

    @Test
    fun aTripBecomesADirectionsRouteWithStepsInMetres() {
        val shape = "_cqdcBosdqX?opxD~qy@?"
        val leg = Leg(
            listOf(
                maneuver(1, "Drive east.", 6.43, 463.0, 0, 1),
                maneuver(15, "Turn left.", 3.34, 240.0, 1, 2, pre = "Turn right onto Unter den Linden."),
                maneuver(10, "You have arrived.", 0.0, 0.0, 2, 2),
            ),
            shape,
            summary(9.77, 703.0),
        )
        // The trip's units are "kilometers", which is why lengths are multiplied by 1000 in the
        // route below.
        val trip = Trip(emptyList(), listOf(leg), summary(9.77, 703.0), "Found route", 0, "kilometers", "en-US")
        val route = trip.toDirectionsRoute()
        // one leg: its shape is the route's geometry as is; km become metres
        assertEquals(shape, route.geometry)
        // 9.77 km from the summary becomes 9770 m, while the duration stays 703 s.
        assertEquals(9770.0, route.distance, 1e-6)
        assertEquals(703.0, route.duration, 1e-6)
        val steps = route.legs.single().steps
        assertEquals(3, steps.size)
        // The first maneuver's 6.43 km becomes 6430 m.
        assertEquals(6430.0, steps[0].distance, 1e-6)
        assertEquals(StepManeuver.Type.DEPART, steps[0].maneuver.type)
        // each step's geometry is its stretch of the leg's shape, ends included
        assertEquals(berlin.subList(1, 3), decodeValhallaGeometry(steps[1].geometry).map { it.latitude() to it.longitude() })
        // the spoken pre-transition text wins over the written one
        assertTrue(steps[1].maneuver.instruction!!.startsWith("Turn right"))
        assertEquals(StepManeuver.Type.TURN, steps[1].maneuver.type)
        // the last maneuver always arrives, whatever its type
        assertEquals(StepManeuver.Type.ARRIVE, steps[2].maneuver.type)
        // The arrival's location is shape point 2 (its begin index), the third Berlin point
        // (52.49, 13.5).
        assertEquals(52.49, steps[2].maneuver.location.latitude(), 1e-9)

        // two legs: the shapes join, their shared point kept once
        val back = Leg(emptyList(), PolylineUtils.encode(listOf(Point.fromLngLat(13.5, 52.49), Point.fromLngLat(13.405, 52.52)), 6), summary(4.0, 300.0))
        // The first leg has 3 points and the return leg 2, sharing (52.49, 13.5), so the joined
        // shape has 3 + 2 − 1 = 4 points.
        val twoLegs = trip.copy(legs = listOf(leg, back)).toDirectionsRoute()
        assertEquals(4, decodeValhallaGeometry(twoLegs.geometry).size)
        // a leg without maneuvers still gets one depart step
        assertEquals(StepManeuver.Type.DEPART, twoLegs.legs[1].steps.single().maneuver.type)
    }

    @Test
    fun theRequestBodyCarriesCostingOptionsAndAsksAlternatesOnlyForTwoStops() {
        val fix = Location("gps").apply { latitude = 52.52; longitude = 13.405 }
        // The flagged stop's stored (0, 0) must not reach the body while a fix is given.
        val me = MapLocation(lat = 0.0, lon = 0.0, isMyLocation = true)
        val there = MapLocation(lat = 52.49, lon = 13.5)
        // Preferences false/true/false become use_tolls 0, use_highways 1 and use_ferry 0, and
        // Locale.GERMANY becomes the language "de-DE".
        val params = RouteParams(listOf(me, there), AutoCostingProfile, RoutePreferences(useTollways = false, useHighways = true, useFerries = false), locale = Locale.GERMANY)
        val body = params.getParams(fix)
        assertEquals("auto", body["costing"])
        assertEquals(mapOf("auto" to mapOf("use_tolls" to 0, "use_highways" to 1, "use_ferry" to 0)), body["costing_options"])
        // my location stands in for the flagged stop
        assertEquals(listOf(mapOf("lat" to 52.52, "lon" to 13.405, "type" to "break"), mapOf("lat" to 52.49, "lon" to 13.5, "type" to "break")), body["locations"])
        assertEquals(mapOf("units" to "kilometers", "language" to "de-DE"), body["directions_options"])
        assertEquals(2, body["alternates"])
        // three stops (or no fix for a flagged stop): no alternates, stored coordinates
        val three = RouteParams(listOf(me, there, MapLocation(lat = 52.5, lon = 13.4)), PedestrianCostingProfile, RoutePreferences(true, true, true))
        // With a null fix, the flagged stop keeps its stored lat 0.0, as checked two lines below.
        val body3 = three.getParams(null)
        assertFalse(body3.containsKey("alternates"))
        assertEquals("pedestrian", body3["costing"])
        assertEquals(0.0, ((body3["locations"] as List<*>)[0] as Map<*, *>)["lat"])
    }

    /**
     * Stop edits reroute asynchronously, so the waits here allow a fixed 100 tries.
     */
    private fun waitUntil(done: () -> Boolean) = MapKit.waitUntil(tries = 100, done = done)

    /**
     * Each place gets a distinct id and name, with i stepping the latitude by 0.01; place(3), for
     * example, sits at 52.53.
     */
    private fun place(i: Int) = SearchItem(i.toLong(), "Stop $i", 52.5 + i * 0.01, 13.4, null, null, null, null, null, null, "place")

    @Test
    fun stopsAreAddedUpToFiveSwappedAndRemoved() {
        val activity = MapKit.startToHome().get() as FragmentActivity
        val session = MapKit.cardMap(activity, tries = 100).rasterSession!!
        // The coordinator is created before the route is requested, so its state is the one the
        // route request fills and stops() reads.
        val coordinator = session.ensureEmbeddedRouteCoordinator(activity)
        fun stops() = coordinator.state.value.locations.map { it.name }

        session.requestEmbeddedRoute(listOf(MapLocation(lat = 52.52, lon = 13.405, name = "A"), MapLocation(lat = 52.49, lon = 13.5, name = "B")))
        // Edits are made only once a planned route exists.
        waitUntil { coordinator.state.value is RouteCoordinatorState.Route }
        // with two stops a new one goes between them; with more it is put first
        val add = RouteStopUpdater(session, 0)
        add(place(1), "", RouteStopSlot.APPEND)
        assertEquals(listOf("A", "Stop 1", "B"), stops())
        // Now three stops, so each new one goes first: Stop 2, A, Stop 1, B, then Stop 3, Stop 2,
        // A, Stop 1, B.
        add(place(2), "", RouteStopSlot.APPEND)
        add(place(3), "", RouteStopSlot.APPEND)
        assertEquals(5, stops().size)
        // a sixth is refused, by the updater and by the add-stop search alike; replacing still works
        add(place(4), "", RouteStopSlot.APPEND)
        assertEquals(5, stops().size)
        // A pick begun for APPEND on a full list leaves no pending pick.
        session.destinationSearch!!.beginPick(RouteStopPick(RouteStopSlot.APPEND, "", false, null))
        assertNull(session.destinationSearch!!.pendingPick)
        val firstId = coordinator.state.value.locations.first().id
        // Passing the first stop's id replaces Stop 3 in place, keeping the count at five.
        add(place(5), firstId, RouteStopSlot.APPEND)
        assertEquals(listOf("Stop 5", "Stop 2", "A", "Stop 1", "B"), stops())

        // remove from the stops list
        val removeEvent = MultipleLocationAdapter.Event.Remove(coordinator.state.value.locations[1])
        RasterEventCallback(0, session, activity).invoke(removeEvent)
        assertEquals(listOf("Stop 5", "A", "Stop 1", "B"), stops())
        // swap: the stops in reverse order
        val before = stops()
        // Clicking the swap control with index 1 reverses the whole list of four stops.
        RouteStopClickListener(session, coordinator.state.value.locations, 1).onClick(null)
        assertEquals(before.reversed(), stops())
        // the route follows the stops
        waitUntil { coordinator.state.value is RouteCoordinatorState.Route }
        // The rerouted params carry all four stops left after the removal.
        assertEquals(4, (coordinator.state.value as RouteCoordinatorState.Route).params.locations.size)
    }

    @Test
    fun aRouterErrorReachesTheCallerAsAnErrorAndTheCardSaysSo() {
        stubserver.router.RouterStubServer.start()
        val app = RuntimeEnvironment.getApplication()
        // a 300 km walk is over the router's limit
        val far = RouteParams(listOf(MapLocation(lat = 52.52, lon = 13.405), MapLocation(lat = 50.0, lon = 12.0)), PedestrianCostingProfile, RoutePreferences(true, true, true))
        // The updates flow is collected to its end, so the first element is the loading state and
        // the last one is the outcome.
        val updates = runBlocking { MapRepository.getOsrmRoute(app, far).updates.toList() }
        assertEquals(MapRepository.Route.Loading, updates.first())
        // The message is the router's own error text, carried through unchanged.
        assertEquals(MapRepository.Route.Error("Path distance exceeds the max distance limit"), updates.last())
        // A failed route leaves nothing in the cache for these params.
        assertNull(MapRepository.getCachedRoute(far))
        // no router at all: an error too
        val saved = System.getProperty(MapRepository.ROUTER_BASE_URL_PROPERTY)
        System.setProperty(MapRepository.ROUTER_BASE_URL_PROPERTY, "http://127.0.0.1:9/")
        try {
            // Two stops about 2 km apart keep the walk under the limit, so any error here comes
            // from reaching no router, not from distance.
            val near = far.copy(locations = listOf(MapLocation(lat = 52.52, lon = 13.405), MapLocation(lat = 52.5, lon = 13.4)))
            assertTrue(runBlocking { MapRepository.getOsrmRoute(app, near).updates.toList() }.last() is MapRepository.Route.Error)
        } finally {
            System.setProperty(MapRepository.ROUTER_BASE_URL_PROPERTY, saved)
        }
    }
}
