package com.bridatro.maps.gpslocation.apps.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.StaticMapsFragment
import com.github.cyvirel.pirimap.PiriMapView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Point
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The static map from the app's start: home, then the map destination opened the way the location
 * finder's map button opens it (lat, lng and address arguments): a pin with the address at the place,
 * the camera on it at zoom 12, the zoom buttons, and the placeholder drawing with the pin at its
 * projected pixel.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StaticMapTest {
    private fun map(activity: FragmentActivity): PiriMapView? =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.fragments
            .filterIsInstance<StaticMapsFragment>().singleOrNull()?.view?.findViewById(R.id.static_piri_map_view)

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun staticMapPinsTheGivenPlaceAtZoom12() {
        // without location access the home card never binds its RadarService; leaving home unbinds it anyway,
        // which a device refuses with IllegalArgumentException (Robolectric would call back with no name)
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true)
        val activity = LaunchApp.start().get() as FragmentActivity
        LaunchApp.toHome(activity)

        val navHost = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        navHost.navController.navigate(R.id.staticMapsFragment, Bundle().apply {
            putFloat("lat", 41.0082f); putFloat("lng", 28.9784f); putString("address", "Sultanahmet, Istanbul")
        })
        for (i in 0 until 50) { if (map(activity)?.getMapLibreMap()?.style != null) break; idle(200); Thread.sleep(40) }
        assertEquals(R.id.staticMapsFragment, navHost.navController.currentDestination!!.id)
        val fragment = navHost.childFragmentManager.fragments.filterIsInstance<StaticMapsFragment>().single()
        val map = fragment.requireView().findViewById<PiriMapView>(R.id.static_piri_map_view)
        val libre = map.getMapLibreMap()!!
        val place = LatLng(41.0082f.toDouble(), 28.9784f.toDouble())

        // the pin, titled with the address
        val pin = libre.style!!.getSourceAs<GeoJsonSource>(PiriMapView.SRC_USER_MARKERS)!!.querySourceFeatures(null).single()
        val point = pin.geometry() as Point
        assertEquals(place.latitude, point.latitude(), 1e-9)
        assertEquals(place.longitude, point.longitude(), 1e-9)
        assertEquals("Sultanahmet, Istanbul", pin.getStringProperty("title"))
        // the camera on the place at zoom 12
        assertEquals(place.latitude, libre.cameraPosition.target!!.latitude, 1e-9)
        assertEquals(place.longitude, libre.cameraPosition.target!!.longitude, 1e-9)
        assertEquals(12.0, libre.cameraPosition.zoom, 1e-9)

        // the placeholder map draws the pin at its projected pixel
        val mapView = map.binding.piriMapLibreView
        val bitmap = Bitmap.createBitmap(mapView.width, mapView.height, Bitmap.Config.ARGB_8888)
        mapView.draw(Canvas(bitmap))
        val at = libre.projection.toScreenLocation(place)
        assertEquals(Color.rgb(0xE5, 0x39, 0x35), bitmap.getPixel(at.x.toInt(), at.y.toInt()))
        val away = bitmap.getPixel((at.x + mapView.width / 4).toInt(), at.y.toInt())
        assertEquals(false, away == Color.rgb(0xE5, 0x39, 0x35))

        // zoom buttons: + then −, each one step
        LaunchApp.tap(map.overlayBindings.idleBinding.idleZoomIn)
        idle(1000)
        assertEquals(13.0, libre.cameraPosition.zoom, 1e-9)
        LaunchApp.tap(map.overlayBindings.idleBinding.idleZoomOut)
        LaunchApp.tap(map.overlayBindings.idleBinding.idleZoomOut)
        idle(1000)
        assertEquals(11.0, libre.cameraPosition.zoom, 1e-9)
    }
}
