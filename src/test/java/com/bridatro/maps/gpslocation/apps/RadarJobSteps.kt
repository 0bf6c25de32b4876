package com.bridatro.maps.gpslocation.apps

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.bridatro.maps.gpslocation.apps.data.repository.RadarPoiRepository
import com.bridatro.maps.gpslocation.apps.data.model.History
import com.bridatro.maps.gpslocation.apps.service.RadarService
import com.bridatro.maps.gpslocation.apps.ui.dialogs.DeleteHistoryDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.FinishDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.RadarProximityDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.VolumeDialog
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.RadarMapsFragment
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarIcon
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Steps the radar job tests share: the app's start up to home, taps, the toolbar icons, location
 * access and the RadarService every bindService gets. Each job class runs in its own JVM, so the
 * radar database singleton opens for that class's app.
 */
abstract class RadarJobSteps {
    protected val app get() = RuntimeEnvironment.getApplication()
    protected fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /** Waits (real time too: the radar database answers on its IO thread) until [done], at most 30 s. */
    protected fun waitFor(done: () -> Boolean) {
        for (i in 0 until 300) {
            if (done()) return
            Thread.sleep(100); idle(100)
        }
    }

    protected fun prefs() = app.getSharedPreferences("rds_settings", Context.MODE_PRIVATE)

    /** NavigationUtils' 300 ms double-navigation guard keeps the last time (a static) across tests, whose clock restarts. */
    @Before
    fun resetNavigationGuard() {
        com.github.cyvirel.utils.utilities.NavigationUtils::class.java.getDeclaredField("lastNavigateTime").apply {
            isAccessible = true
            set(com.github.cyvirel.utils.utilities.NavigationUtils, 0L)
        }
    }

    /** LaunchApp.start() up to home (Continue on the last onboarding page). */
    protected fun home(): FragmentActivity {
        if (service == null) service = LaunchApp.bindRadarService()
        val activity = LaunchApp.start().get() as FragmentActivity
        LaunchApp.toHome(activity)
        idle(1000)
        return activity
    }

    protected fun nav(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    protected fun destination(activity: FragmentActivity) = nav(activity).currentDestination?.id

    /** A finger's tap at the view's centre through its window's root (LaunchApp.tap), then 600 ms. */
    protected fun tap(view: View) {
        LaunchApp.tap(view)
        idle(600)
    }

    /** The toolbar icon registered under [viewId] for the current screen. */
    protected fun toolbarIcon(activity: Activity, viewId: String): View {
        fun find(v: View): View? {
            if (v is ToolbarIcon) v.viewsById[viewId]?.let { return it }
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(activity.findViewById(R.id.app_toolbar))!!
    }

    /** Home's radar card (full-screen button) → the radar screen. */
    protected fun radarScreen(): FragmentActivity {
        val activity = home()
        tap(activity.findViewById(R.id.fullscreen_layout))
        assertEquals(R.id.radarFragment, destination(activity))
        return activity
    }

    protected fun allowLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** The RadarService every bindService of the app gets (set before home, whose map card binds it too). */
    protected var service: RadarService? = null

    protected fun fix(lat: Double, lon: Double, speedMs: Float = 0f) = Location("gps").apply {
        latitude = lat; longitude = lon; accuracy = 5f; speed = speedMs; time = System.currentTimeMillis()
    }

    /** A radar of the shipped database near Berlin, as the repository finds it once home opened the database. */
    protected fun aRadarNearBerlin(): Pair<Double, Double> {
        val repository = RadarPoiRepository.getInstance()
        waitFor { repository.isReady }
        var radar: Pair<Double, Double>? = null
        repository.getNearbyRadars(fix(52.52, 13.405)) { list -> list.firstOrNull()?.let { radar = it.y to it.x } }
        waitFor { radar != null }
        return radar!!
    }
}
