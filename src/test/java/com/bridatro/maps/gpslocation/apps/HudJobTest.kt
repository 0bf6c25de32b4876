/*
 * Robolectric job tests that start from home through the inherited steps and follow the HUD flow
 * as a user would: tap the HUD tile, pick a style row and check where navigation lands. One test
 * feeds two fixes straight into RadarService and reads the HUD's speed, distance and limit. The
 * other replaces the shared menu click handler with a counting stub to check which styles need the
 * gate and that an unlock is saved.
 */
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

/** Home's HUD tile, the free style and its HUD fed by RadarService. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HudJobTest : RadarJobSteps() {
    @Test
    fun hudListOpensNeonWhoseHudShowsRadarServiceData() {
        val activity = home()
        // The !! makes the test fail at once when no service instance is there.
        val service = service!!
        allowLocation()
        LaunchApp.tap(activity.findViewById(R.id.head_up_display_layout)); idle(600)
        assertEquals(R.id.hudListFragment, destination(activity))
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // A RecyclerView has no child rows until it is measured and laid out, so without this
        // getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        LaunchApp.tap(list.getChildAt(0))
        idle(1000)
        assertEquals(R.id.hudStyle1Fragment, destination(activity))

        // two fixes 222 m apart: the trip distance and the nearest radar's limit reach the HUD
        val (lat, lon) = aRadarNearBerlin()
        // A step of 0.002 degrees of latitude is about 0.002 × 111 km ≈ 222 m, at 14 m/s both
        // times.
        service.handleLocationUpdate(fix(lat - 0.002, lon, 14f))
        service.handleLocationUpdate(fix(lat, lon, 14f))
        // Polls until the limit text is set and is not 0, which a limit taken from the radar must
        // be.
        waitFor { activity.findViewById<TextView>(R.id.tvSpeedLimit).text.toString().let { it.isNotEmpty() && it != "0" } }
        val limit = activity.findViewById<TextView>(R.id.tvSpeedLimit).text.toString()
        assertNotNull(limit.toIntOrNull())
        assertTrue("limit $limit", limit.toInt() > 0)
        assertEquals("0", activity.findViewById<TextView>(R.id.tvDistance).text.toString()) // 222 m in whole km
        // 14 m/s × 3.6 = 50.4 km/h, shown with one decimal.
        assertEquals("50.4", activity.findViewById<TextView>(R.id.tvSpeed).text.toString()) // 14 m/s in km/h
    }

    @Test
    fun hudStylesUnlockByTheirRule() {
        val activity = home()
        var gateCalls = 0
        // The stub counts each call and answers at once through done with false; the asserts below
        // show that a style still opens after such an answer.
        com.github.cyvirel.utils.integration.CommonMenuClick.menuClickHandler = { _, _, done -> gateCalls++; done(false) }
        // Excited is unlocked beforehand, so its row must open without the gate.
        prefs().edit().putBoolean("hud_style_excited_unlocked", true).commit()
        LaunchApp.tap(activity.findViewById(R.id.head_up_display_layout)); idle(600)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Each call lays the list out again so that its rows exist, taps one, records the
        // destination and pops back to the list, keeping the list itself, so the next call starts
        // there.
        fun open(row: Int): Int? {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            LaunchApp.tap(list.getChildAt(row))
            idle(1000)
            val reached = destination(activity)
            nav(activity).popBackStack(R.id.hudListFragment, false)
            idle(1000)
            return reached
        }
        try {
            // a free user: Neon opens at once, a locked style only through the click gate, which saves its unlock
            assertEquals(R.id.hudStyle1Fragment, open(0))
            assertEquals(0, gateCalls)
            // Before classic's row is tapped, no unlock for it is stored.
            assertFalse(prefs().getBoolean("hud_style_classic_unlocked", false))
            assertEquals(R.id.hudStyle2Fragment, open(1))
            assertEquals(1, gateCalls)
            assertTrue(prefs().getBoolean("hud_style_classic_unlocked", false))
            // a saved unlock opens without the gate
            assertEquals(R.id.hudStyle3Fragment, open(2))
            // The count stays at 1 because the unlock stored for excited before the list opened
            // bypasses the gate.
            assertEquals(1, gateCalls)
        } finally {
            // The handler is shared state, so it is cleared even when an assertion fails, which
            // keeps the stub out of later tests.
            com.github.cyvirel.utils.integration.CommonMenuClick.menuClickHandler = null
        }
    }
}
