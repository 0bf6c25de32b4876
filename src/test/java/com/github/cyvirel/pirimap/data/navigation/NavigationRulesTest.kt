package com.github.cyvirel.pirimap.data.navigation

import android.location.Location
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.bridatro.maps.gpslocation.apps.map.MapKit
import com.bridatro.maps.gpslocation.apps.map.MapKit.idle
import com.github.cyvirel.pirimap.data.model.AutoCostingProfile
import com.github.cyvirel.pirimap.data.model.MapLocation
import com.github.cyvirel.pirimap.data.model.PiriNavigationProgress
import com.github.cyvirel.pirimap.data.model.PiriNavigationProgressListener
import com.github.cyvirel.pirimap.data.model.RouteParams
import com.github.cyvirel.pirimap.data.model.RoutePreferences
import com.github.cyvirel.pirimap.data.model.decodeGeometry
import com.github.cyvirel.pirimap.data.repository.MapRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.location.engine.LocationEngineProxy
import org.maplibre.android.location.engine.MapLibreFusedLocationEngineImpl
import org.maplibre.geojson.Point
import org.maplibre.geojson.utils.PolylineUtils
import org.maplibre.navigation.core.models.DirectionsRoute
import org.maplibre.navigation.core.models.LegStep
import org.maplibre.navigation.core.models.RouteLeg
import org.maplibre.navigation.core.models.StepManeuver
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.router.RouterStubServer

/**
 * The rules turn-by-turn rests on: snapping a fix onto the route and the progress along it, the
 * 120 m off-route line that asks the router for a new route from the fix, and the ETA / remaining
 * distance texts of the HUD.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun waitUntil(done: () -> Boolean) = MapKit.waitUntil(stepMs = 100, sleepMs = 20, done = done)

    private fun metres(lat0: Double, lon0: Double, lat1: Double, lon1: Double): Double = MapKit.metres(lat0, lon0, lat1, lon1).toDouble()

    private fun step(from: Point, to: Point, metres: Double, seconds: Double, text: String) =
        LegStep.Builder(PolylineUtils.encode(listOf(from, to), 6), metres, seconds,
            StepManeuver.Builder(from, 0.0, 90.0).withType(StepManeuver.Type.TURN).withInstruction(text).build()).build()

    @After
    fun endNavigation() {
        MapRepository.navigationRequests.value = MapRepository.NavigationRequest.Stop
        idle(100)
        MapRepository.navigationSession = null
        MapRepository.navigationRequests.value = MapRepository.NavigationRequest.None
    }

    @Test
    fun aFixIsSnappedOntoTheRouteAndItsProgressCountsTheRestOfTheStepAndTheLaterSteps() {
        // east along 52.5° N: two steps of 0.01° (~679 m, 60 s each)
        val a = Point.fromLngLat(13.40, 52.5); val b = Point.fromLngLat(13.41, 52.5); val c = Point.fromLngLat(13.42, 52.5)
        val stepLength = metres(52.5, 13.40, 52.5, 13.41)
        val steps = listOf(step(a, b, stepLength, 60.0, "Head east"), step(b, c, stepLength, 60.0, "Continue"))
        val route = DirectionsRoute(PolylineUtils.encode(listOf(a, b, c), 6), listOf(RouteLeg(2 * stepLength, 120.0, steps)), 2 * stepLength, 120.0)
        PiriRouteProgressCalculator.cacheRoute(route)
        val vertices = PiriRouteProgressCalculator.cachedVertices

        // 33 m north of the first step's middle: snapped onto the line, heading east
        val snap = PiriRouteProgressCalculator.snapToRoute(52.5003, 13.405, vertices)
        assertEquals(52.5, snap.snappedLat, 1e-6)
        assertEquals(13.405, snap.snappedLon, 1e-6)
        assertEquals(metres(52.5003, 13.405, 52.5, 13.405), snap.distanceM, 0.5)
        assertEquals(stepLength / 2, snap.distanceFromStartM, 1.0)
        assertEquals(0, snap.stepIndex)
        assertEquals(90.0, snap.bearingDegrees, 0.1)

        // remaining: half of step 0 (and half its time) plus all of step 1
        val (km, seconds) = PiriRouteProgressCalculator.remainingDistanceAndDuration(route, 0, 0, stepLength / 2, steps[0])
        assertEquals(1.5 * stepLength / 1000.0, km, 1e-6)
        assertEquals(90.0, seconds, 1e-6)

        // on the second step, then past the end: the route's end with nothing left
        assertEquals(1, PiriRouteProgressCalculator.snapToRoute(52.5, 13.415, vertices).stepIndex)
        val end = PiriRouteProgressCalculator.snapToRoute(52.5, 13.43, vertices)
        assertEquals(13.42, end.snappedLon, 1e-6)
        assertEquals(2 * stepLength, end.distanceFromStartM, 1.0)
    }

    @Test
    fun aFixMoreThan120mOffTheRouteAsksTheRouterForANewRouteFromThatFix() {
        val router = RouterStubServer.start()
        MapKit.grantLocation()
        MapKit.gpsOn()
        var clock = System.currentTimeMillis()
        fun fix(lat: Double, lon: Double): Location {
            clock += 3000
            return MapKit.gpsFix(lat, lon, time = clock, elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() + clock * 1_000_000)
        }
        // start east of the destination's longitude line: the stub router's trip runs west along 52.5, then north
        MapRepository.attachContext(app)
        MapRepository.updateLastLocation(fix(52.5, 13.40))
        val session = PiriNavigationSession(LocationEngineProxy(MapLibreFusedLocationEngineImpl(app)))
        MapRepository.navigationSession = session
        val progress = ArrayList<PiriNavigationProgress>()
        session.progressListeners.add(PiriNavigationProgressListener { progress.add(it) })
        val params = RouteParams(
            listOf(MapLocation(lat = 52.5, lon = 13.40, isMyLocation = true), MapLocation(lat = 52.51, lon = 13.43)),
            AutoCostingProfile, RoutePreferences(useTollways = false, useHighways = true, useFerries = false),
        )
        MapRepository.navigationRequests.value = MapRepository.NavigationRequest.Start(params)
        waitUntil { MapRepository.navigationState.value is MapRepository.NavigationState.Active }
        val asked = router.requestCount
        val firstRoute = session.route!!

        // on the route: progress, snapped onto it
        MapKit.simulateFix(fix(52.5, 13.41))
        idle(3000)
        waitUntil { progress.isNotEmpty() }
        assertEquals(52.5, progress.last().routeSnapLat, 1e-4)
        assertTrue(progress.last().distanceRemainingM < firstRoute.distance)

        // 100 m off: still on the route (progress, no new route)
        val nearLat = 52.5 + 100.0 / 111_200.0
        MapKit.simulateFix(fix(nearLat, 13.415))
        idle(3000)
        waitUntil { progress.last().location.latitude == nearLat }
        assertEquals(asked, router.requestCount)

        // 200 m off: no progress for that fix, the router is asked again, from the fix to the destination
        val count = progress.size
        val offLat = 52.5 - 200.0 / 111_200.0
        MapKit.simulateFix(fix(offLat, 13.42))
        idle(3000)
        waitUntil { session.route !== firstRoute }
        assertEquals(asked + 1, router.requestCount)
        assertEquals(count, progress.size)
        val newStart = decodeGeometry(session.route!!.legs.first().steps.first().geometry).first()
        assertEquals(offLat, newStart.latitude(), 1e-5)
        assertEquals(13.42, newStart.longitude(), 1e-5)
        val newEnd = decodeGeometry(session.route!!.legs.last().steps.last().geometry).last()
        assertEquals(52.51, newEnd.latitude(), 1e-5)
        assertTrue(MapRepository.navigationState.value is MapRepository.NavigationState.Active)
    }

    @Test
    fun theHudShowsArrivalAsHhMmAndDistancesInMetresKilometresFeetOrMiles() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val hhmm = SimpleDateFormat("HH:mm", Locale.getDefault())
        // arrival = now + the remaining time; a negative time is now
        val before = System.currentTimeMillis()
        val eta = NavigationHudBinder.formatArrivalTime(5430.0)
        assertTrue(eta, eta == hhmm.format(Date(before + 5_430_000)) || eta == hhmm.format(Date(System.currentTimeMillis() + 5_430_000)))
        assertEquals(hhmm.format(Date(System.currentTimeMillis())), NavigationHudBinder.formatArrivalTime(-60.0))
        // metric: whole metres under 1 km, then km with one decimal
        assertEquals("457 m", NavigationHudBinder.formatDistance(activity, 0.4567, true))
        assertEquals("2.5 km", NavigationHudBinder.formatDistance(activity, 2.46, true))
        // imperial: feet under 0.1 mi, then miles
        assertEquals("328 ft", NavigationHudBinder.formatDistance(activity, 0.1, false))
        assertEquals("1.2 mi", NavigationHudBinder.formatDistance(activity, 2.0, false))
    }
}
