package com.bridatro.maps.gpslocation.apps.map

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.github.cyvirel.pirimap.PiriMapView
import org.junit.Assert.assertTrue
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Not a test: the steps the map tests share (the main looper, GPS fixes, the walk to the home map card). */
object MapKit {
    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Runs the main looper [stepMs] at a time (and gives the database and network threads [sleepMs] of real time)
     * until [done] holds; fails after [tries] rounds.
     */
    fun waitUntil(tries: Int = 150, stepMs: Long = 200, sleepMs: Long = 40, done: () -> Boolean) {
        for (i in 0 until tries) {
            if (done()) return
            idle(stepMs); Thread.sleep(sleepMs)
        }
        assertTrue("timed out", done())
    }

    private fun locationManager() = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)

    /** A GPS fix at [lat], [lon], 5 m accurate, taken at [time]; [speed] and [elapsedRealtimeNanos] only when given. */
    fun gpsFix(lat: Double, lon: Double, time: Long = System.currentTimeMillis(), speed: Float? = null, elapsedRealtimeNanos: Long? = null) =
        Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; accuracy = 5f
            speed?.let { this.speed = it }
            this.time = time
            elapsedRealtimeNanos?.let { this.elapsedRealtimeNanos = it }
        }

    /** Location permission granted (fine and coarse). */
    fun grantLocation() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** GPS on, with [lastKnownFix] (when given) as its last known location. */
    fun gpsOn(lastKnownFix: Location? = null) {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        @Suppress("DEPRECATION")
        if (lastKnownFix != null) shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, lastKnownFix)
    }

    /** The device at [lat], [lon]: location permission granted, GPS on with a fix there as its last known location. */
    fun allowLocationAt(lat: Double, lon: Double) {
        grantLocation()
        gpsOn(gpsFix(lat, lon))
    }

    /** [fix] from the GPS, as the location manager hands it to its listeners. */
    fun simulateFix(fix: Location) = shadowOf(locationManager()).simulateLocation(fix)

    /** LaunchApp.start(), then the walk to home. */
    fun startToHome(): ActivityController<Activity> {
        val controller = LaunchApp.start()
        LaunchApp.toHome(controller.get())
        return controller
    }

    /** The home card's map once HomeFragment has attached HomeMapFragment (a posted step) and its style is loaded. */
    fun cardMap(activity: Activity, tries: Int = 150): PiriMapView {
        waitUntil(tries) { activity.findViewById<PiriMapView>(R.id.static_piri_map_view)?.getMapLibreMap()?.style != null }
        return activity.findViewById(R.id.static_piri_map_view)
    }

    /** The features the map's style holds in its GeoJSON [source]. */
    fun features(map: PiriMapView, source: String): List<Feature> =
        map.getMapLibreMap()!!.style!!.getSourceAs<GeoJsonSource>(source)!!.querySourceFeatures(null)

    /** The offline regions OfflineManager lists, after [idleMs] of the main looper. */
    fun listedOfflineRegions(idleMs: Long): List<OfflineRegion> {
        var regions: List<OfflineRegion>? = null
        OfflineManager.getInstance(RuntimeEnvironment.getApplication()).listOfflineRegions(object : OfflineManager.ListOfflineRegionsCallback {
            override fun onList(offlineRegions: Array<OfflineRegion>?) { regions = offlineRegions?.toList() ?: emptyList() }
            override fun onError(error: String) {}
        })
        idle(idleMs)
        return regions!!
    }

    /** A finger's tap on [view] once it shows laid out (a panel that just opened lays out on a later frame). */
    fun tapShown(view: View) {
        waitUntil { view.isShown && view.width > 0 && !view.isLayoutRequested }
        LaunchApp.tap(view)
    }

    /**
     * A finger on [view] at ([x], [y]) of its own pixels, through its window's root (what covers the point gets
     * it): held [holdMs], or moved to ([toX], [toY]) in five steps when that differs.
     */
    fun press(view: View, x: Float, y: Float, holdMs: Long, toX: Float = x, toY: Float = y) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, time: Long, px: Float, py: Float) =
            root.dispatchTouchEvent(MotionEvent.obtain(t, time, action, at[0] + px, at[1] + py, 0))
        send(MotionEvent.ACTION_DOWN, t, x, y)
        if (toX == x && toY == y) idle(holdMs)
        else for (i in 1..5) send(MotionEvent.ACTION_MOVE, t + i * 20L, x + (toX - x) * i / 5, y + (toY - y) * i / 5)
        send(MotionEvent.ACTION_UP, t + holdMs, toX, toY)
    }

    /** The distance in metres from ([lat0], [lon0]) to ([lat1], [lon1]). */
    fun metres(lat0: Double, lon0: Double, lat1: Double, lon1: Double): Float {
        val out = FloatArray(1)
        Location.distanceBetween(lat0, lon0, lat1, lon1, out)
        return out[0]
    }
}
