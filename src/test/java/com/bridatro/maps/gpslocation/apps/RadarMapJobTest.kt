/*
 * Follows one radar trip end to end through the shared steps. From the radar screen, Go opens the
 * live map. Fixes fed straight into the bound RadarService then move the device onto a radar found
 * in the shipped database. The test checks that the proximity warning shows and does not come back
 * after dismissal at the same spot. It then ends the trip with back and the finish dialog, and
 * reads the saved trip from the preferences.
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

/** Home's radar card, the radar screen's "Go", the live radar map's warning and the trip it saves. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RadarMapJobTest : RadarJobSteps() {
    @Test
    fun radarGoOpensTheLiveMapWhichWarnsNearARadarAndSavesTheTrip() {
        val activity = radarScreen()
        // home() bound this service before launch, so it is the instance every bindService of the
        // app received.
        val service = service!!
        allowLocation()
        // The shared tap plus these idles give 1600 ms in all for the map fragment to open after
        // Go.
        LaunchApp.tap(activity.findViewById(R.id.btnGo))
        idle(600)
        idle(1000)
        assertEquals(R.id.radarMapsFragment, destination(activity))

        // the device drives to a radar: the proximity dialog warns
        val (lat, lon) = aRadarNearBerlin()
        // 0.002° of latitude south is about 222 m short of the radar, and 14 m/s is about 50 km/h.
        // The service therefore sees a moving approach before the fix on the radar itself.
        service.handleLocationUpdate(fix(lat - 0.002, lon, 14f))
        idle(500)
        service.handleLocationUpdate(fix(lat, lon, 14f))
        // The warning can follow a radar database query on its IO thread, so this waits in real
        // time as well as on the looper.
        waitFor { (ShadowDialog.getLatestDialog() as? RadarProximityDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("no proximity warning: $dialog", dialog is RadarProximityDialog && dialog.isShowing)
        assertTrue((dialog as RadarProximityDialog).binding.tvDesc.text.contains("km/h"))
        // dismissed, it stays away while the device is still at that radar
        dialog.cancel()
        idle(300)
        service.handleLocationUpdate(fix(lat, lon, 14f))
        idle(500)
        assertTrue(ShadowDialog.getShownDialogs().none { it is RadarProximityDialog && it.isShowing })

        // back ends the trip: FinishDialog, "yes" saves it and opens the history
        activity.onBackPressedDispatcher.onBackPressed()
        idle(500)
        val finish = ShadowDialog.getLatestDialog() as FinishDialog
        LaunchApp.tap(finish.binding.dialogButtonLeft)
        idle(1000)
        assertEquals(R.id.radarHistoryFragment, destination(activity))
        // The trip list is read back as JSON from the same key the history test seeds. Nothing was
        // seeded here, so the only entry must be this trip.
        val saved = Gson().fromJson(prefs().getString("rds_history_list_key", ""), Array<History>::class.java)
        assertEquals(1, saved.size)
        assertEquals("0", saved[0].distance) // 222 m: under a whole kilometre
        assertEquals("50", saved[0].averageSpeed) // 14 m/s while moving
    }
}
