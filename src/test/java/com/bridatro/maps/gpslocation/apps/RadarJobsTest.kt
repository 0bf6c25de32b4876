/*
 * Checks the radar screen's two toolbar destinations through the shared steps. Each test starts
 * the app up to the radar screen, taps a toolbar icon and checks the screen it reaches. The
 * history test seeds the stored trip list before launch, then checks the totals, deletes the
 * history and starts a trip. The settings test turns off two switches and saves a volume, and both
 * tests read their results back from the same preferences file.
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

/** Trip history and radar settings from the radar screen's toolbar icons. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RadarJobsTest : RadarJobSteps() {
    @Test
    fun tripHistoryShowsTotalsStartsANewTripAndDeletes() {
        // Distances 12 + 8 + 5 give the 25 km total. The second trip's zero speeds leave it out of
        // the average, though it still counts as a row.
        val trips = listOf(
            History("01.01.2026", "10:00", "00:20:00", "12", "60", "90"),
            History("02.01.2026", "11:00", "00:10:00", "8", "0", "0"),
            History("03.01.2026", "12:00", "00:30:00", "5", "45", "70"),
        )
        // commit() writes synchronously, so the JSON list is stored under the key the history
        // screen reads before radarScreen() launches the app.
        prefs().edit().putString("rds_history_list_key", Gson().toJson(trips)).commit()
        val activity = radarScreen()
        tap(toolbarIcon(activity, "radar_history"))
        assertEquals(R.id.radarHistoryFragment, destination(activity))
        assertEquals("25 km", activity.findViewById<TextView>(R.id.tvTotalDistance).text.toString())
        // trips without a speed do not count: (60 + 45) / 2
        assertEquals("52 km/h", activity.findViewById<TextView>(R.id.tvAverageSpeed).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.rvHistory)
        // The list is measured and laid out by hand at a fixed size so that it creates and binds
        // its rows. Without this, getChildAt(0) below has no row to long-press.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        // There are three rows, one per seeded trip, including the one with no speed.
        assertEquals(3, list.adapter!!.itemCount)

        // a long press on a trip asks, "yes" deletes the history
        list.getChildAt(0).performLongClick()
        // Gives the long-press handler time to show its dialog before the latest dialog is read.
        idle(300)
        val delete = ShadowDialog.getLatestDialog() as DeleteHistoryDialog
        // The left button confirms here. After it, the adapter count, the empty layout and the
        // total all reflect an empty history.
        tap(delete.binding.dialogButtonLeft)
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutEmpty).visibility)
        assertEquals("0 km", activity.findViewById<TextView>(R.id.tvTotalDistance).text.toString())

        // "start new trip" asks for location and GPS, then opens the live radar map
        allowLocation()
        // Permissions and GPS are granted first, so the button's checks pass without a prompt and
        // lead straight to the live map.
        tap(activity.findViewById(R.id.btnStartNewTrip))
        idle(1000)
        assertEquals(R.id.radarMapsFragment, destination(activity))
    }

    @Test
    fun radarSettingsSwitchVoiceAndAnimationAndSaveTheVolume() {
        val activity = radarScreen()
        tap(toolbarIcon(activity, "radar_settings"))
        assertEquals(R.id.radarSettingsFragment, destination(activity))

        // Both switches start on, so each tap turns one off. Reading them with a default of true
        // proves that false was written, not that the key is absent.
        tap(activity.findViewById(R.id.btnVoiceWarning))
        tap(activity.findViewById(R.id.btnAnimationWarning))
        assertFalse(prefs().getBoolean("voice_enabled", true))
        assertFalse(prefs().getBoolean("fade_warn_enabled", true))

        tap(activity.findViewById(R.id.btnVolume))
        val volume = ShadowDialog.getLatestDialog() as VolumeDialog
        // The bar opens at 50, the same default the saved value is read with below.
        assertEquals(50, volume.binding.sbVolume.progress)
        tap(volume.binding.sbVolume) // releasing the bar previews the volume; the host has no alarm sound to play
        // Progress is set directly rather than by dragging. The right button then stores the bar's
        // current value and closes the dialog.
        volume.binding.sbVolume.progress = 80
        tap(volume.binding.dialogButtonRight)
        assertFalse(volume.isShowing)
        // The value is read with a default of 50, so 80 can only come from the saved setting.
        assertEquals(80, prefs().getInt("volume_level", 50))
    }
}
