package com.github.cyvirel.pirimap

import android.app.Application
import android.graphics.PointF
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.github.cyvirel.pirimap.util.PiriMapAmbientNightModeMonitor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.android.module.http.HttpRequestUtil
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.offline.OfflineRegionError
import org.maplibre.android.offline.OfflineRegionStatus
import org.maplibre.android.offline.OfflineTilePyramidRegionDefinition
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The MapLibre stand-in (stubs/maplibre) and the night-mode rule the map card uses. */
@RunWith(RobolectricTestRunner::class)
class MapStandInTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    private fun readyMap(): Pair<MapView, MapLibreMap> {
        val view = MapView(context)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, 1000, 800)
        var map: MapLibreMap? = null
        view.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        return view to map!!
    }

    @Test
    fun markerProjectionRoundTripsAndCentresTheTarget() {
        val (_, map) = readyMap()
        val istanbul = LatLng(41.0082, 28.9784)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(istanbul, 12.0))
        val centre = map.projection.toScreenLocation(istanbul)
        assertEquals(500f, centre.x, 0.01f)
        assertEquals(400f, centre.y, 0.01f)
        val other = LatLng(41.02, 28.95)
        val point = map.projection.toScreenLocation(other)
        assertTrue("west is left", point.x < 500f)
        assertTrue("north is up", point.y < 400f)
        val back = map.projection.fromScreenLocation(point)
        assertEquals(other.latitude, back.latitude, 1e-6)
        assertEquals(other.longitude, back.longitude, 1e-6)
        // A bearing of 90 puts east at the top of the screen.
        map.moveCamera(CameraUpdateFactory.bearingTo(90.0))
        val east = map.projection.toScreenLocation(LatLng(istanbul.latitude, istanbul.longitude + 0.01))
        assertEquals(500f, east.x, 0.5f)
        assertTrue(east.y < 400f)
    }

    @Test
    fun cameraUpdatesKeepWhatTheyDoNotSetAndFitBounds() {
        val (_, map) = readyMap()
        var idle = 0
        map.addOnCameraIdleListener { idle++ }
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(LatLng(10.0, 20.0)).zoom(5.0).build()))
        map.animateCamera(CameraUpdateFactory.ZoomUpdate(CameraUpdateFactory.ZoomUpdate.ZOOM_IN), 300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(6.0, map.cameraPosition.zoom, 0.0)
        assertEquals(LatLng(10.0, 20.0), map.cameraPosition.target)
        assertEquals(1, idle)
        val bounds = LatLngBounds.from(41.1, 29.1, 40.9, 28.8)
        val fitted = map.getCameraForLatLngBounds(bounds, intArrayOf(0, 0, 0, 0), 0.0, 0.0)!!
        map.moveCamera(CameraUpdateFactory.newCameraPosition(fitted))
        val ne = map.projection.toScreenLocation(LatLng(41.1, 29.1))
        val sw = map.projection.toScreenLocation(LatLng(40.9, 28.8))
        assertTrue(ne.x <= 1000.5f && sw.x >= -0.5f && ne.y >= -0.5f && sw.y <= 800.5f)
    }

    @Test
    fun styleLoadsOnTheMainLooperAndKeepsSourcesLayersImagesAndFeatures() {
        val (_, map) = readyMap()
        var loaded: Style? = null
        map.setStyle(
            Style.Builder().fromJson(
                """{"version":8,"sources":{"planet":{"type":"vector","tiles":["x"]}},
                   "layers":[{"id":"background","type":"background","paint":{"background-color":"#112233"}}]}""",
            ),
        ) { loaded = it }
        assertNull(loaded)
        shadowOf(Looper.getMainLooper()).idle()
        val style = loaded!!
        assertNotNull(style.getSource("planet"))
        assertNotNull(style.getLayer("background"))
        val source = GeoJsonSource("pins")
        style.addSource(source)
        style.addLayer(SymbolLayer("pins_layer", "pins"))
        val pin = LatLng(41.0, 29.0)
        source.setGeoJson(FeatureCollection.fromFeatures(listOf(Feature.fromGeometry(Point.fromLngLat(29.0, 41.0)))))
        style.addImage("pin", android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888))
        assertNotNull(style.getImage("pin"))
        assertTrue(source.getGeoJson()!!.contains("29.0"))
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(pin, 14.0))
        val hits = map.queryRenderedFeatures(map.projection.toScreenLocation(pin), "pins_layer")
        assertEquals(1, hits.size)
        assertTrue(map.queryRenderedFeatures(PointF(0f, 0f), "pins_layer").isEmpty())
    }

    @Test
    fun offlineRegionFetchesItsStyleThroughTheClientAndCountsToComplete() {
        HttpRequestUtil.setOkHttpClient(OkHttpClient.Builder().addInterceptor(OfflineStyleInterceptor("{}")).build())
        val manager = OfflineManager.getInstance(context)
        val definition = OfflineTilePyramidRegionDefinition(
            "https://piri-map.local/offline-style.json", LatLngBounds.from(41.02, 29.0, 41.0, 28.98), 1.0, 12.0, 1f,
        )
        var region: OfflineRegion? = null
        manager.createOfflineRegion(definition, "Area 1".toByteArray(), object : OfflineManager.CreateOfflineRegionCallback {
            override fun onCreate(offlineRegion: OfflineRegion) { region = offlineRegion }
            override fun onError(error: String) = throw AssertionError(error)
        })
        shadowOf(Looper.getMainLooper()).idle()
        var last: OfflineRegionStatus? = null
        region!!.setObserver(object : OfflineRegion.OfflineRegionObserver {
            override fun onStatusChanged(status: OfflineRegionStatus) { last = status }
            override fun onError(error: OfflineRegionError) = throw AssertionError(error.message)
            override fun mapboxTileCountLimitExceeded(limit: Long) = throw AssertionError("limit")
        })
        region!!.setDownloadState(OfflineRegion.STATE_ACTIVE)
        val deadline = System.currentTimeMillis() + 10_000
        while (last?.isComplete != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
        assertTrue(last!!.isComplete)
        var listed: Array<OfflineRegion>? = null
        manager.listOfflineRegions(object : OfflineManager.ListOfflineRegionsCallback {
            override fun onList(offlineRegions: Array<OfflineRegion>?) { listed = offlineRegions }
            override fun onError(error: String) = Unit
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Area 1", String(listed!!.single { it.id == region!!.id }.metadata))
    }

    @Test
    fun nightModeEntersAtTwelveLuxAndLeavesAtThirtyFive() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val seen = ArrayList<Boolean>()
        val monitor = PiriMapAmbientNightModeMonitor(context, owner, { seen.add(it as Boolean) }, false)
        val looper = shadowOf(Looper.getMainLooper())
        monitor.scheduleReading(13f, false)
        looper.idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(emptyList<Boolean>(), seen)
        monitor.scheduleReading(12f, false)
        looper.idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf(true), seen)
        monitor.scheduleReading(34f, false)
        looper.idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf(true), seen)
        monitor.scheduleReading(35f, false)
        looper.idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf(true, false), seen)
    }
}
