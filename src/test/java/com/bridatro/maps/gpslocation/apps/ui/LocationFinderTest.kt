/*
 * Exercises the location finder from its home tile. finderWithFix grants location and opens the
 * screen. It then gives the fragment's Geocoder shadow one address and feeds one GPS fix through
 * the LocationManager shadow, and waits until the address text shows it. One test builds on that
 * state to check the share chooser's maps link and the map button's navigation arguments. The
 * other saves two named places through SaveDialog and works the saved list's copy, delete and
 * locate buttons, comparing each step with what PrefUtils stores.
 */
package com.bridatro.maps.gpslocation.apps.ui

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.MyAddress
import com.bridatro.maps.gpslocation.apps.ui.dialogs.SaveDialog
import com.bridatro.maps.gpslocation.apps.ui.fragments.locationfinder.LocationFinderFragment
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.bridatro.maps.gpslocation.apps.ui.HomeSteps.allowLocation
import com.bridatro.maps.gpslocation.apps.ui.HomeSteps.current
import com.bridatro.maps.gpslocation.apps.ui.HomeSteps.home
import com.bridatro.maps.gpslocation.apps.ui.HomeSteps.idle
import com.bridatro.maps.gpslocation.apps.ui.HomeSteps.tap
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

/** Location finder from the home tile: a GPS fix with its coordinates, Geocoder address and date; save a named
 * place; the saved list (copy, locate, delete); share a maps link; open the static map. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LocationFinderTest {
    /**
     * Polls check up to 100 times, each round with a 20 ms real sleep for other threads and 100 ms
     * of main-looper time. It returns quietly on timeout, so the assertion after each call is what
     * fails.
     */
    private fun waitFor(check: () -> Boolean) {
        for (i in 0 until 100) { if (check()) return; Thread.sleep(20); idle(100) }
    }

    /** Opens the finder from home and gives it one fix at Alexanderplatz. */
    private fun finderWithFix(activity: Activity) {
        // Permission and GPS are granted before the tile is tapped, so the finder starts with
        // location allowed.
        allowLocation()
        tap(activity.findViewById(R.id.location_finder_layout))
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.locationFinderFragment, nav.currentDestination!!.id)
        val finder = current(activity) as LocationFinderFragment
        // The geocoder shadow is primed before the fix is simulated, so the reverse lookup for
        // that fix returns this one address line.
        shadowOf(finder.geocoder!!).setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, "Alexanderplatz 1, 10178 Berlin") }))
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52; longitude = 13.405; time = System.currentTimeMillis(); accuracy = 5f
        }
        // simulateLocation hands the fix to the listeners registered with the shadowed
        // LocationManager; the screen updates on the looper, hence the waitFor that follows.
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        waitFor { activity.findViewById<TextView>(R.id.tvAddress).text.toString() == "Alexanderplatz 1, 10178 Berlin" }
        assertEquals("Alexanderplatz 1, 10178 Berlin", activity.findViewById<TextView>(R.id.tvAddress).text.toString())
        // Coordinates show with six decimals, so 52.52 appears as 52.520000. The expected string
        // uses the default locale, as String.format with no locale does.
        assertEquals("%.6f, %.6f".format(52.52, 13.405), activity.findViewById<TextView>(R.id.tvCoordinates).text.toString())
        // The date must be two digits, a dot, two digits, a dot and four digits.
        assertTrue(activity.findViewById<TextView>(R.id.tvDate).text.matches(Regex("\\d\\d\\.\\d\\d\\.\\d{4}")))
    }

    @Test
    fun fixAddressShareAndStaticMap() {
        val activity = home()
        finderWithFix(activity)

        tap(activity.findViewById(R.id.button_share))
        // nextStartedActivity takes the chooser the share button started off the shadow's queue;
        // another call would return the next one or null.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link uses the plain doubles, so 52.52 stays 52.52 here rather than the six-decimal
        // screen form.
        assertEquals("https://www.google.com/maps?q=52.52,13.405", send.getStringExtra(Intent.EXTRA_TEXT))

        tap(activity.findViewById(R.id.btnMap))
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.staticMapsFragment, nav.currentDestination!!.id)
        // lat travels as a Float argument. The exact comparison holds only if it equals 52.52
        // rounded to float, the same value as the literal.
        assertEquals(52.52f, nav.currentBackStackEntry!!.arguments!!.getFloat("lat"))
        assertEquals("Alexanderplatz 1, 10178 Berlin", nav.currentBackStackEntry!!.arguments!!.getString("address"))
    }

    @Test
    fun saveCopyDeleteAndLocate() {
        val activity = home()
        finderWithFix(activity)
        // The saved section stays hidden until a place has been stored.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutSaved).visibility)

        // Each pass opens a fresh SaveDialog with btnSave, enters the name and confirms with the
        // right button. The dialog must close, and the second name is appended after the first.
        for (name in listOf("Office", "Gym")) {
            tap(activity.findViewById(R.id.btnSave))
            val dialog = ShadowDialog.getLatestDialog() as SaveDialog
            assertTrue(dialog.isShowing)
            dialog.findViewById<EditText>(R.id.tvDesc).setText(name)
            tap(dialog.findViewById(R.id.dialog_button_right))
            assertFalse(dialog.isShowing)
        }

        // stored as PrefUtils' MyAddress list, shown in the saved list
        val office = MyAddress(52.52, 13.405, "Office", "Alexanderplatz 1, 10178 Berlin")
        // Order counts: Office, then Gym, both with the fix's coordinates and geocoded address,
        // and data class equality compares every field.
        assertEquals(listOf(office, office.copy(name = "Gym")), PrefUtils.getAddressList(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutSaved).visibility)
        val rv = activity.findViewById<RecyclerView>(R.id.rvSaved)
        // Row 1's view holder exists only once the list has laid out both rows.
        waitFor { rv.findViewHolderForAdapterPosition(1) != null }
        // Looks the holder up on each call rather than keeping it, since positions change after
        // the delete below.
        val row = { at: Int -> rv.findViewHolderForAdapterPosition(at)!!.itemView }
        assertEquals("Gym", row(1).findViewById<TextView>(R.id.tvAddressName).text.toString())

        tap(row(0).findViewById(R.id.btnCopy))
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // Only the coordinates with comma and space must appear in the copied text; the rest of it
        // is not checked.
        assertTrue(clip.getItemAt(0).text.contains("52.52, 13.405"))

        // Deleting row 1, Gym, must update both the stored list and the adapter count.
        tap(row(1).findViewById(R.id.btnDelete))
        assertEquals(listOf(office), PrefUtils.getAddressList(activity))
        assertEquals(1, rv.adapter!!.itemCount)

        // The remaining row's locate button opens the static map with the saved address as
        // argument.
        tap(row(0).findViewById(R.id.btnLocation))
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.staticMapsFragment, nav.currentDestination!!.id)
        assertEquals("Alexanderplatz 1, 10178 Berlin", nav.currentBackStackEntry!!.arguments!!.getString("address"))
    }
}
