package com.bridatro.maps.gpslocation.apps.map

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.map.MapKit.features
import com.bridatro.maps.gpslocation.apps.map.MapKit.idle
import com.bridatro.maps.gpslocation.apps.map.MapKit.waitUntil
import com.bridatro.maps.gpslocation.apps.ui.fragments.HomeFragment
import com.github.cyvirel.pirimap.PiriMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.geojson.Feature
import org.maplibre.geojson.Point
import org.maplibre.geojson.utils.PolylineUtils
import org.maplibre.navigation.core.models.DirectionsRoute
import androidx.navigation.fragment.findNavController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * The home map card from the app's start: blurred until location permission and GPS are both on;
 * then the map with the device's location, the radars within 50 km as markers, the nearest radar's
 * distance on home, radars along a route once one is set, my-location and the light sensor's
 * day/night style. Radars come from the generated asset database (a 0.01° grid around Berlin).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeMapCardTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun homeOf(activity: Activity): HomeFragment =
        (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<HomeFragment>().single()

    private fun Feature.latLng(): LatLng = (geometry() as Point).let { LatLng(it.latitude(), it.longitude()) }

    private fun metres(a: LatLng, b: LatLng): Float = MapKit.metres(a.latitude, a.longitude, b.latitude, b.longitude)

    @Test
    fun mapCardStaysBlurredUntilLocationPermissionAndGpsAreBothOn() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        LaunchApp.bindRadarService()
        val controller = MapKit.startToHome()
        val activity = controller.get()
        val blur = activity.findViewById<View>(R.id.map_blur_layout)
        val nav = homeOf(activity).findNavController()
        assertEquals(View.VISIBLE, blur.visibility)
        // a tap on the blurred card stays on home
        LaunchApp.tap(activity.findViewById(R.id.map_card_click_overlay))
        idle(500)
        assertEquals(R.id.mainFragment, nav.currentDestination!!.id)

        // permission alone is not enough
        MapKit.grantLocation()
        controller.pause().resume(); idle(500)
        assertEquals(View.VISIBLE, blur.visibility)

        // with GPS on as well the card opens and its map gets ready
        MapKit.gpsOn(MapKit.gpsFix(52.52, 13.405))
        controller.pause().resume()
        val map = MapKit.cardMap(activity)
        waitUntil { map.visibility == View.VISIBLE }
        assertEquals(View.GONE, blur.visibility)
        // now a tap on the card opens the radar screen
        LaunchApp.tap(activity.findViewById(R.id.map_card_click_overlay))
        idle(500)
        assertEquals(R.id.radarFragment, nav.currentDestination!!.id)
    }

    @Test
    fun homeCardShowsTheFixRadarsWithin50KmAndTheNearestRadarsDistance() {
        MapKit.grantLocation()
        val fix = LatLng(52.52, 13.405)
        MapKit.gpsOn(MapKit.gpsFix(fix.latitude, fix.longitude))
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        @Suppress("DEPRECATION")
        val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        shadowOf(sensors).addSensor(light)
        LaunchApp.bindRadarService()
        val activity = MapKit.startToHome().get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.map_blur_layout).visibility)

        val map = MapKit.cardMap(activity)
        waitUntil { features(map, PiriMapView.SRC_EXTRA_MARKERS).isNotEmpty() }
        // the device's location as the user dot
        assertEquals(fix, features(map, PiriMapView.SRC_USER_DOT).single().latLng())
        // radars as markers: all within 50 km, the grid's nearest (~651 m away) among them
        val radars = features(map, PiriMapView.SRC_EXTRA_MARKERS).map { it.latLng() }
        assertTrue(radars.size > 1000)
        assertTrue(radars.all { metres(fix, it) <= 50_000f })
        assertTrue(radars.any { metres(fix, it) < 700f })
        // the nearest radar's distance on home
        val nearest = activity.findViewById<TextView>(R.id.nearest_radar_text_view).text.toString()
        val match = Regex("(\\d+) ${app.getString(R.string.meter)}").matchEntire(nearest)
        assertNotNull(nearest, match)
        assertTrue(nearest, match!!.groupValues[1].toInt() in 640..660)

        // my-location: after the map was moved away, the home icon brings the camera back to the fix at the card's zoom (10)
        val libre = map.getMapLibreMap()!!
        libre.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LatLng(48.0, 2.0)).zoom(5.0).build()))
        LaunchApp.tap(activity.findViewById(R.id.map_my_location_icon))
        idle(2000)
        assertEquals(fix.latitude, libre.cameraPosition.target!!.latitude, 1e-6)
        assertEquals(fix.longitude, libre.cameraPosition.target!!.longitude, 1e-6)
        assertEquals(10.0, libre.cameraPosition.zoom, 1e-6)

        // the light sensor: dark room → night style, bright → day style
        fun lux(value: Float) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(floatArrayOf(value)).build())
            idle(1500)
        }
        assertFalse(libre.style!!.json.contains("PiRi Planet Dark"))
        lux(3f)
        assertTrue(libre.style!!.json.contains("PiRi Planet Dark"))
        lux(80f)
        assertFalse(libre.style!!.json.contains("PiRi Planet Dark"))
        // the markers are rebuilt on the reloaded style
        waitUntil { features(map, PiriMapView.SRC_EXTRA_MARKERS).size == radars.size }
    }

    @Test
    fun aRouteNarrowsTheCardsRadarsToThoseAlongIt() {
        MapKit.grantLocation()
        val fix = LatLng(52.52, 13.405)
        MapKit.gpsOn(MapKit.gpsFix(fix.latitude, fix.longitude))
        LaunchApp.bindRadarService()
        val activity = MapKit.startToHome().get()
        val map = MapKit.cardMap(activity)
        waitUntil { features(map, PiriMapView.SRC_EXTRA_MARKERS).size > 1000 }

        // a route east along the grid row at 52.515, handed over as the route screen does
        val line = listOf(Point.fromLngLat(13.40, 52.515), Point.fromLngLat(13.45, 52.515), Point.fromLngLat(13.50, 52.515))
        val route = DirectionsRoute(PolylineUtils.encode(line, 6), emptyList(), 6800.0, 600.0)
        map.rasterSession!!.embeddedRouteListener!!.invoke(route)
        waitUntil { features(map, PiriMapView.SRC_EXTRA_MARKERS).size in 1..100 }
        val along = features(map, PiriMapView.SRC_EXTRA_MARKERS).map { it.latLng() }
        // the row's radars from 13.40 to 13.50, nothing from the rows 1.1 km away
        assertTrue(along.all { Math.abs(it.latitude - 52.515) < 1e-6 && it.longitude in 13.395..13.505 })
        assertTrue(along.size >= 11)
    }
}
