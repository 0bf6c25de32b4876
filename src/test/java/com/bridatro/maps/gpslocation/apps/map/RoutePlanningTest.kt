package com.bridatro.maps.gpslocation.apps.map

import android.graphics.PointF
import android.view.View
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.map.MapKit.features
import com.bridatro.maps.gpslocation.apps.map.MapKit.idle
import com.bridatro.maps.gpslocation.apps.map.MapKit.waitUntil
import com.github.cyvirel.pirimap.PiriMapView
import com.github.cyvirel.pirimap.data.model.PiriMapScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Route planning from the app's start: on the home map card a long press routes from the device's
 * location to the pressed point through the router stub; the route and its two alternatives are
 * drawn, the route card shows the summary, the card (the host) gets the route and narrows its
 * radars to those along it, and a tap on an alternative makes it the route. The idle Directions
 * button opens the directions panel, whose To search (the geocoder stub) routes from my location.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RoutePlanningTest {
    private fun touch(view: View, x: Float, y: Float, holdMs: Long) {
        MapKit.press(view, x, y, holdMs)
        idle(400)
    }

    /** The device in Berlin (location allowed, GPS on), the app started up to home: the home card's map, its style loaded. */
    private fun homeCardMapInBerlin(): PiriMapView {
        MapKit.allowLocationAt(52.52, 13.405)
        LaunchApp.bindRadarService()
        return MapKit.cardMap(MapKit.startToHome().get())
    }

    @Test
    fun aLongPressOnTheHomeMapRoutesThereWithAlternativesAndTheCardGetsTheRoute() {
        val map = homeCardMapInBerlin()
        waitUntil { features(map, PiriMapView.SRC_EXTRA_MARKERS).size > 1000 }
        val allRadars = features(map, PiriMapView.SRC_EXTRA_MARKERS).size

        // a long press left of and below the centre (the route then crosses the radar grid rows)
        val mapView = map.binding.piriMapLibreView
        val libre = map.getMapLibreMap()!!
        val pressed = PointF(mapView.width * 0.15f, mapView.height * 0.9f)
        val target = libre.projection.fromScreenLocation(pressed)
        touch(mapView, pressed.x, pressed.y, 1000)

        // the route and two alternatives from the router stub are drawn; the route card shows
        waitUntil { features(map, PiriMapView.SRC_ROUTE).isNotEmpty() && features(map, PiriMapView.SRC_ROUTE_ALT).isNotEmpty() }
        val session = map.rasterSession!!
        assertTrue(session.screen is PiriMapScreen.Route)
        assertEquals(View.VISIBLE, map.overlayBindings.routeBinding().root.visibility)
        val route = session.embeddedRoute!!
        val line = LineString.fromPolyline(route.geometry, 6).coordinates()
        assertEquals(52.52, line.first().latitude(), 1e-5)
        assertEquals(13.405, line.first().longitude(), 1e-5)
        assertEquals(target.latitude, line.last().latitude(), 1e-5)
        assertEquals(target.longitude, line.last().longitude(), 1e-5)
        assertEquals(2, session.embeddedRouteAlternatives.size)
        val altIndexes = features(map, PiriMapView.SRC_ROUTE_ALT).map { it.getStringProperty("alt_route_index") }.toSet()
        assertEquals(setOf("0", "1"), altIndexes)
        assertNotEquals(route.geometry, session.embeddedRouteAlternatives[0].geometry)
        assertTrue(map.overlayBindings.routeBinding().routeDistance.text.toString().endsWith("km"))

        // the card got the route: its radars are now those along it
        waitUntil { features(map, PiriMapView.SRC_EXTRA_MARKERS).size in 1 until allRadars }

        // a tap on the first alternative's line, where it shows between the stops panel and the route card and away
        // from the route, selects it; the old route becomes an alternative
        val alternative = session.embeddedRouteAlternatives[0]
        val altLine = LineString.fromPolyline(alternative.geometry, 6).coordinates()
        idle(1000)
        fun screen(p: Point) = libre.projection.toScreenLocation(LatLng(p.latitude(), p.longitude()))
        fun windowY(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val card = map.overlayBindings.routeBinding()
        val top = windowY(card.routeMapUpper) + card.routeMapUpper.height - windowY(mapView) + 20
        val bottom = windowY(card.bottomContainer) - windowY(mapView) - 20
        // a point of the alternative away from the route, panned (as a finger would) into the map's free band
        val onAlt = altLine.first { p -> line.none { MapKit.metres(it.latitude(), it.longitude(), p.latitude(), p.longitude()) < 300f } }
        val shift = screen(onAlt).let { PointF(it.x - mapView.width / 2f, it.y - (top + bottom) / 2f) }
        libre.moveCamera(CameraUpdateFactory.newLatLng(libre.projection.fromScreenLocation(PointF(mapView.width / 2f + shift.x, mapView.height / 2f + shift.y))))
        idle(300)
        val tapAt = screen(onAlt)
        assertTrue("$tapAt not in $top..$bottom", tapAt.y in top.toFloat()..bottom.toFloat())
        touch(mapView, tapAt.x, tapAt.y, 50)
        idle(500)
        assertEquals(alternative, session.embeddedRoute)
        assertTrue(session.embeddedRouteAlternatives.contains(route))
        val drawn = features(map, PiriMapView.SRC_ROUTE).flatMap { (it.geometry() as LineString).coordinates() }
        assertTrue(drawn.any { it.latitude() == onAlt.latitude() && it.longitude() == onAlt.longitude() })
    }


    @Test
    fun theIdleDirectionsButtonOpensTheDirectionsPanelWhoseToSearchRoutesFromMyLocation() {
        val map = homeCardMapInBerlin()
        LaunchApp.tap(map.overlayBindings.idleBinding.idleDirections)
        idle(300)
        val session = map.rasterSession!!
        assertTrue(session.screen is PiriMapScreen.Direction)
        assertEquals(View.VISIBLE, map.overlayBindings.mapBinding.root.visibility)
        val panel = map.overlayBindings.mapBinding.mapDestination
        panel.toLocation.requestFocus()
        panel.toLocation.setText("Alexanderplatz")
        waitUntil { (panel.toSearchResults.adapter?.itemCount ?: 0) > 0 && panel.toSearchResults.visibility == View.VISIBLE }
        waitUntil { panel.toSearchResults.childCount > 0 }
        MapKit.tapShown(panel.toSearchResults.getChildAt(0))
        waitUntil { session.embeddedRoute != null }
        val stops = session.routeCoordinator!!.state.value.locations
        assertEquals(2, stops.size)
        assertTrue(stops[0].isMyLocation)
        assertEquals("Alexanderplatz", stops[1].name)
        assertEquals("Alexanderplatz", panel.toLocation.text.toString())
        assertTrue(map.overlayBindings.mapBinding.homeDirectionsStart.isEnabled)
    }
}
