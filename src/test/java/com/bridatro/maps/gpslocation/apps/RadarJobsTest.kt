package com.bridatro.maps.gpslocation.apps

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The radar jobs from the app's start: home's radar card → radar screen → "Go" → live radar map
 * (warning near a radar, trip saved to the history when it ends); the trip history (totals, new
 * trip, delete); the radar settings (switches, volume); the HUD list and a HUD screen fed by
 * RadarService.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RadarJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun prefs() = app.getSharedPreferences("rds_settings", Context.MODE_PRIVATE)

    /** NavigationUtils' 300 ms double-navigation guard keeps the last time (a static) across tests, whose clock restarts. */
    @Before
    fun resetNavigationGuard() {
        com.github.cyvirel.utils.utilities.NavigationUtils::class.java.getDeclaredField("lastNavigateTime").apply {
            isAccessible = true
            set(com.github.cyvirel.utils.utilities.NavigationUtils, 0L)
        }
    }

    /** LaunchApp.start() up to home (Continue on the last onboarding page). */
    private fun home(): FragmentActivity {
        if (service == null) service = serviceForBinding()
        val activity = LaunchApp.start().get() as FragmentActivity
        var screen = LaunchApp.screenOf(activity)
        for (i in 0 until 240) {
            if (screen == "home") break
            if (screen == "onboarding-last") activity.findViewById<View>(R.id.button_continue)?.takeIf { it.isShown }?.performClick()
            idle(500); screen = LaunchApp.screenOf(activity)
        }
        assertEquals("home", screen)
        idle(1000)
        return activity
    }

    private fun nav(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun destination(activity: FragmentActivity) = nav(activity).currentDestination?.id

    /** A finger down and up on [view] (the app's touch-click listeners act on the release). */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle(600)
    }

    /** The toolbar icon registered under [viewId] for the current screen. */
    private fun toolbarIcon(activity: Activity, viewId: String): View {
        fun find(v: View): View? {
            if (v is ToolbarIcon) v.viewsById[viewId]?.let { return it }
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(activity.findViewById(R.id.app_toolbar))!!
    }

    /** Home's radar card (full-screen button) → the radar screen. */
    private fun radarScreen(): FragmentActivity {
        val activity = home()
        tap(activity.findViewById(R.id.fullscreen_layout))
        assertEquals(R.id.radarFragment, destination(activity))
        return activity
    }

    private fun allowLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** The RadarService every bindService of the app gets (set before home, whose map card binds it too). */
    private var service: RadarService? = null

    private fun serviceForBinding(): RadarService {
        val service = Robolectric.buildService(RadarService::class.java).create().get()
        val binder = service.onBind(Intent(app, RadarService::class.java))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RadarService::class.java), binder)
        return service
    }

    private fun fix(lat: Double, lon: Double, speedMs: Float = 0f) = Location("gps").apply {
        latitude = lat; longitude = lon; accuracy = 5f; speed = speedMs; time = System.currentTimeMillis()
    }

    /** A radar of the shipped database near Berlin, as the repository finds it once home opened the database. */
    private fun aRadarNearBerlin(): Pair<Double, Double> {
        val repository = RadarPoiRepository.getInstance()
        for (i in 0 until 60) { if (repository.isReady) break; idle(500) }
        var radar: Pair<Double, Double>? = null
        repository.getNearbyRadars(fix(52.52, 13.405)) { list -> list.firstOrNull()?.let { radar = it.y to it.x } }
        for (i in 0 until 40) { if (radar != null) break; idle(250) }
        return radar!!
    }

    @Test
    fun radarGoOpensTheLiveMapWhichWarnsNearARadarAndSavesTheTrip() {
        val activity = radarScreen()
        val service = service!!
        allowLocation()
        tap(activity.findViewById(R.id.btnGo))
        idle(1000)
        assertEquals(R.id.radarMapsFragment, destination(activity))

        // the device drives to a radar: the proximity dialog warns
        val (lat, lon) = aRadarNearBerlin()
        service.handleLocationUpdate(fix(lat - 0.002, lon, 14f))
        idle(500)
        service.handleLocationUpdate(fix(lat, lon, 14f))
        var dialog = ShadowDialog.getLatestDialog()
        for (i in 0 until 40) {
            if (dialog is RadarProximityDialog && dialog.isShowing) break
            idle(500); dialog = ShadowDialog.getLatestDialog()
        }
        assertTrue("no proximity warning: $dialog", dialog is RadarProximityDialog && dialog.isShowing)
        assertTrue((dialog as RadarProximityDialog).binding.tvDesc.text.contains("km/h"))

        // back ends the trip: FinishDialog, "yes" saves it and opens the history
        activity.onBackPressedDispatcher.onBackPressed()
        idle(500)
        val finish = ShadowDialog.getLatestDialog() as FinishDialog
        finish.binding.dialogButtonLeft.let { tap(it) }
        idle(1000)
        assertEquals(R.id.radarHistoryFragment, destination(activity))
        val saved = Gson().fromJson(prefs().getString("rds_history_list_key", ""), Array<History>::class.java)
        assertEquals(1, saved.size)
        assertEquals("0", saved[0].distance) // 222 m: under a whole kilometre
        assertEquals("50", saved[0].averageSpeed) // 14 m/s while moving
    }

    @Test
    fun tripHistoryShowsTotalsStartsANewTripAndDeletes() {
        val trips = listOf(
            History("01.01.2026", "10:00", "00:20:00", "12", "60", "90"),
            History("02.01.2026", "11:00", "00:10:00", "8", "0", "0"),
            History("03.01.2026", "12:00", "00:30:00", "5", "45", "70"),
        )
        prefs().edit().putString("rds_history_list_key", Gson().toJson(trips)).commit()
        val activity = radarScreen()
        tap(toolbarIcon(activity, "radar_history"))
        assertEquals(R.id.radarHistoryFragment, destination(activity))
        assertEquals("25 km", activity.findViewById<TextView>(R.id.tvTotalDistance).text.toString())
        // trips without a speed do not count: (60 + 45) / 2
        assertEquals("52 km/h", activity.findViewById<TextView>(R.id.tvAverageSpeed).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.rvHistory)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        assertEquals(3, list.adapter!!.itemCount)

        // a long press on a trip asks, "yes" deletes the history
        list.getChildAt(0).performLongClick()
        idle(300)
        val delete = ShadowDialog.getLatestDialog() as DeleteHistoryDialog
        delete.binding.dialogButtonLeft.performClick()
        idle(300)
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutEmpty).visibility)
        assertEquals("0 km", activity.findViewById<TextView>(R.id.tvTotalDistance).text.toString())

        // "start new trip" asks for location and GPS, then opens the live radar map
        allowLocation()
        tap(activity.findViewById(R.id.btnStartNewTrip))
        idle(1000)
        assertEquals(R.id.radarMapsFragment, destination(activity))
    }

    @Test
    fun radarSettingsSwitchVoiceAndAnimationAndSaveTheVolume() {
        val activity = radarScreen()
        tap(toolbarIcon(activity, "radar_settings"))
        assertEquals(R.id.radarSettingsFragment, destination(activity))

        activity.findViewById<View>(R.id.btnVoiceWarning).performClick()
        idle(600)
        activity.findViewById<View>(R.id.btnAnimationWarning).performClick()
        idle(600)
        assertFalse(prefs().getBoolean("voice_enabled", true))
        assertFalse(prefs().getBoolean("fade_warn_enabled", true))

        activity.findViewById<View>(R.id.btnVolume).performClick()
        idle(600)
        val volume = ShadowDialog.getLatestDialog() as VolumeDialog
        assertEquals(50, volume.binding.sbVolume.progress)
        volume.binding.sbVolume.progress = 80
        volume.binding.dialogButtonRight.performClick()
        idle(300)
        assertFalse(volume.isShowing)
        assertEquals(80, prefs().getInt("volume_level", 50))
    }

    @Test
    fun hudListOpensNeonWhoseHudShowsRadarServiceData() {
        val activity = home()
        val service = service!!
        allowLocation()
        tap(activity.findViewById(R.id.head_up_display_layout))
        assertEquals(R.id.hudListFragment, destination(activity))
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        list.getChildAt(0).performClick()
        idle(1000)
        assertEquals(R.id.hudStyle1Fragment, destination(activity))

        // two fixes 222 m apart: the trip distance and the nearest radar's limit reach the HUD
        val (lat, lon) = aRadarNearBerlin()
        service.handleLocationUpdate(fix(lat - 0.002, lon, 14f))
        service.handleLocationUpdate(fix(lat, lon, 14f))
        var limit = ""
        for (i in 0 until 40) {
            limit = activity.findViewById<TextView>(R.id.tvSpeedLimit).text.toString()
            if (limit.isNotEmpty() && limit != "0") break
            idle(500)
        }
        assertNotNull(limit.toIntOrNull())
        assertTrue("limit $limit", limit.toInt() > 0)
        assertEquals("0", activity.findViewById<TextView>(R.id.tvDistance).text.toString()) // 222 m in whole km
        assertEquals("14.0", activity.findViewById<TextView>(R.id.tvSpeed).text.toString())
    }
}
