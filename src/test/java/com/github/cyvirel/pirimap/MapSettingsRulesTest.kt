/*
 * Exercises the map's offline-area download, the tile-limit failure, the cursor-style icons and
 * the local offline-style interceptor, under Robolectric with a fixed xxhdpi screen. The map tests
 * share mapView(), which sizes a PiriMapView to exactly 1000×1600 px, waits for the asynchronous
 * MapLibre map, hands it to the raster session and moves the camera. This makes frame pixels
 * convert to fixed coordinates. MapKit.idle advances the main looper between steps, and the
 * asserts read overlay views, listed offline regions, style layers and toasts after it has run.
 */
package com.github.cyvirel.pirimap

import android.graphics.Color
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import com.bridatro.maps.gpslocation.apps.map.MapKit
import com.bridatro.maps.gpslocation.apps.map.MapKit.idle
import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.pirimap.data.model.PiriCursorStyle
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository
import com.github.cyvirel.pirimap.dialog.PiriMapSettingsDialog
import com.github.cyvirel.pirimap.util.PiriMapMarkerIcons
import com.sun.net.httpserver.HttpServer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.offline.OfflineTilePyramidRegionDefinition
import org.maplibre.android.style.layers.SymbolLayer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

/** The rules under the settings dialog and offline areas: region from the frame, cursor styles, the local offline style. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MapSettingsRulesTest {
    /**
     * The Robolectric application, used to get the repository singleton.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A 1000×1600 map view in an activity, its session holding a ready map at Berlin, zoom 10. */
    private fun mapView(): Triple<FragmentActivity, PiriMapView, MapLibreMap> {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before PiriMapView is built, so its inflation resolves against it.
        activity.setTheme(com.bridatro.maps.gpslocation.apps.R.style.Theme_Radar)
        val view = PiriMapView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(1000, 1600))
        // Measuring and laying out by hand with EXACTLY specs gives the view its real size at
        // once, so the projection and overlay have dimensions without a layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 1600)
        var map: MapLibreMap? = null
        // getMapAsync answers later; idle(100) lets the callback fill map, and map!! fails if it
        // never came.
        view.binding.piriMapLibreView.getMapAsync { map = it }
        idle(100)
        // The session gets the ready map here, since later steps reach the map through
        // rasterSession.
        view.ensureRasterSession().mapLibreMap = map
        map!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LatLng(52.52, 13.405)).zoom(10.0).build()))
        return Triple(activity, view, map!!)
    }

    /**
     * Offline regions are listed asynchronously, so the call idles 10 ms for the answer.
     */
    private fun listedRegions(): List<OfflineRegion> = MapKit.listedOfflineRegions(idleMs = 10)

    @Test
    fun offlineRegionIsTheFramesProjectedBoundsAtZoom1To15NamedByCount() {
        val (activity, view, map) = mapView()
        // The new region's name is counted from this: with 2 regions before, it must be "Area 3".
        val before = listedRegions().size
        val overlay = view.binding.offlineSelectOverlay
        overlay.root.visibility = View.VISIBLE
        // Frame corners at pixels (200,400) and (800,1000) inside the 1000×1600 view; these are
        // what the region bounds must match.
        overlay.selectionFrame.layout(200, 400, 800, 1000)

        // The listener is invoked directly, with the button as the clicked view.
        OfflineDownloadClickListener(view, overlay, activity).onClick(overlay.offlineDownloadBtn)
        idle(10)
        // the frame gives way to an indeterminate progress bar
        assertEquals(View.GONE, overlay.selectionFrame.visibility)
        assertEquals(View.VISIBLE, overlay.offlineDownloadProgressContainer.visibility)
        assertTrue(overlay.offlineDownloadProgress.isIndeterminate)

        // last() takes the newest region as the last one listed.
        val region = listedRegions().last()
        val definition = region.definition as OfflineTilePyramidRegionDefinition
        // Screen y grows downward, so the top-left pixel gives the north-west corner and the
        // bottom-right pixel the south-east; both are compared within 1e-9.
        val northWest = map.projection.fromScreenLocation(PointF(200f, 400f))
        val southEast = map.projection.fromScreenLocation(PointF(800f, 1000f))
        assertEquals(northWest.latitude, definition.bounds.latitudeNorth, 1e-9)
        assertEquals(northWest.longitude, definition.bounds.longitudeWest, 1e-9)
        assertEquals(southEast.latitude, definition.bounds.latitudeSouth, 1e-9)
        assertEquals(southEast.longitude, definition.bounds.longitudeEast, 1e-9)
        assertEquals(1.0, definition.minZoom, 0.0)
        assertEquals(15.0, definition.maxZoom, 0.0)
        // A pixel ratio of 3.0 matches the xxhdpi density from the Config qualifier.
        assertEquals(3.0f, definition.pixelRatio, 0f)
        // The style URL is the local offline style that the interceptor in the last test answers.
        assertEquals("https://piri-map.local/offline-style.json", definition.styleURL)
        // The metadata holds the name as UTF-8 bytes.
        assertEquals("Area ${before + 1}", String(region.metadata, Charsets.UTF_8))
    }

    @Test
    fun anAreaOverTheTileLimitFailsWithAToastAndClosesTheSelection() {
        val (activity, view, map) = mapView()
        // Zooming out to 3 widens the area under the frame, so the download goes over the tile
        // limit.
        map.moveCamera(CameraUpdateFactory.zoomTo(3.0))
        // The overlay is opened through the session; the idle lets it lay out the frame, as the
        // next asserts check.
        view.rasterSession!!.showOfflineAreaSelection()
        idle(100)
        assertTrue(view.offlineAreaSelectionVisible)
        val overlay = view.binding.offlineSelectOverlay
        // the frame was laid out inside the overlay
        assertTrue(overlay.selectionFrame.layoutParams.width > 0 && overlay.selectionFrame.layoutParams.height > 0)

        // Tapping runs the button's own listener, unlike the direct onClick call in the previous
        // test.
        com.bridatro.maps.gpslocation.apps.LaunchApp.tap(overlay.offlineDownloadBtn)
        idle(200)
        // On failure the toast carries the limit, and the selection closes with the overlay gone.
        assertEquals("Tile count limit exceeded: 6000", ShadowToast.getTextOfLatestToast())
        assertFalse(view.offlineAreaSelectionVisible)
        assertEquals(View.GONE, overlay.root.visibility)
    }

    @Test
    fun cursorStyleIsTheDotsIconAndTrucksShowAsTheCar() {
        // DOT, CAR, CAR_2 and MOTORBIKE each map to their own drawable; both truck styles fall
        // back to the white car.
        assertEquals(R.drawable.marker_current_location, PiriMapMarkerIcons.cursorMarkerIcon(PiriCursorStyle.DOT))
        assertEquals(R.drawable.marker_car_white, PiriMapMarkerIcons.cursorMarkerIcon(PiriCursorStyle.CAR))
        assertEquals(R.drawable.marker_car_red, PiriMapMarkerIcons.cursorMarkerIcon(PiriCursorStyle.CAR_2))
        assertEquals(R.drawable.piri_vc_mode_motorcycle, PiriMapMarkerIcons.cursorMarkerIcon(PiriCursorStyle.MOTORBIKE))
        assertEquals(R.drawable.marker_car_white, PiriMapMarkerIcons.cursorMarkerIcon(PiriCursorStyle.TRUCK))
        assertEquals(R.drawable.marker_car_white, PiriMapMarkerIcons.cursorMarkerIcon(PiriCursorStyle.TRUCK_2))

        // the session's dot takes the style's icon
        val (activity, view, map) = mapView()
        val session = view.rasterSession!!
        var style: Style? = null
        // An empty version-8 style, so initStyleLayers adds its layers to a clean style; the
        // callback sets style only after the idle.
        map.setStyle(Style.Builder().fromJson("""{"version":8,"sources":{},"layers":[]}""")) { style = it }
        idle(100)
        session.initStyleLayers(style!!)
        // Reads the user-dot layer's icon-image; each !! fails if the layer or property is absent.
        fun dotIcon() = style!!.getLayerAs<SymbolLayer>(PiriMapView.LAYER_USER_DOT)!!.getProperty("icon-image")!!.value
        assertEquals("piri_marker_current_location", dotIcon())
        // while navigating, the stored cursor style becomes the dot's icon
        session.styleLoaded = true
        session.navigating = true
        // The flags are set first so the collector launched here sees a loaded style and an active
        // navigation.
        activity.lifecycleScope.launch { activity.startedNavProfileBinding(session) }
        val repository = PiriNavRepository.getInstance(app)
        try {
            // runBlocking stores the style; the idle lets the collector update the layer before
            // the assert.
            runBlocking { repository.updateCursorStyle(PiriCursorStyle.CAR_2) }
            idle(100)
            assertEquals("piri_cursor_car_2", dotIcon())
            // The icon is also registered as an image in the style under the same name.
            assertNotNull(style!!.getImage("piri_cursor_car_2"))

            // the dialog marks a stored truck style on the car
            runBlocking { repository.updateCursorStyle(PiriCursorStyle.TRUCK) }
            idle(100)
            val dialog = PiriMapSettingsDialog(activity, repository, DismissCallback {}, {}, true, false, false)
            dialog.show()
            idle(100)
            // A stored TRUCK marks the car indicator green and leaves the dot indicator gray; the
            // tints' default colors are compared.
            val active = Color.parseColor("#00E676")
            assertEquals(active, dialog.navigationBinding.indicatorCar.backgroundTintList!!.defaultColor)
            assertEquals(Color.parseColor("#D1D5DB"), dialog.navigationBinding.indicatorDot.backgroundTintList!!.defaultColor)
            // In this dialog setup, the offline section stays hidden.
            assertEquals(View.GONE, dialog.offlineBinding.root.visibility)
            dialog.dismiss()
        } finally {
            // The repository is a singleton with stored state, so DOT is restored even when an
            // assert fails.
            runBlocking { repository.updateCursorStyle(PiriCursorStyle.DOT) }
        }
    }

    @Test
    fun offlineStyleIsServedLocallyAndOtherRequestsGoToTheNetwork() {
        // Port 0 lets the system pick a free loopback port; the handler answers "network" for
        // every path.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = "network".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            // Closing the response body through use finishes the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(OfflineStyleInterceptor("""{"version":8}""")).build()
            // The interceptor answers this request itself with 200, a JSON content type and the
            // given body; only the part before ';' is compared, so a charset parameter does not
            // matter.
            client.newCall(Request.Builder().url("https://piri-map.local/offline-style.json").build()).execute().use {
                assertEquals(200, it.code)
                assertEquals("application/json", it.body!!.contentType()!!.toString().substringBefore(';'))
                assertEquals("""{"version":8}""", it.body!!.string())
            }
            // The same path on another host reaches the real server, so the path alone does not
            // trigger the local answer.
            val other = "http://127.0.0.1:${server.address.port}/offline-style.json"
            client.newCall(Request.Builder().url(other).build()).execute().use {
                assertEquals("network", it.body!!.string())
            }
        } finally {
            // In finally, the server stops at once even when an assert fails.
            server.stop(0)
        }
    }
}
