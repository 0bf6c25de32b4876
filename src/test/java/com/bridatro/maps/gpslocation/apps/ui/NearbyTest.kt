/*
 * Drives the nearby-places flow. openCategory grants location, waits for home's tiles and opens
 * the category list. It then filters the list by a search query down to one row and taps it to
 * reach NearbyMapFragment. fix passes that fragment a location through NearbyPlaceResultHandler
 * directly, so the places request goes to the server started by LaunchApp.start(). The tests poll
 * until markers appear or a maps search intent is started.
 */
package com.bridatro.maps.gpslocation.apps.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.NearbyPlace
import com.bridatro.maps.gpslocation.apps.data.model.getNearbyPlace
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.NearbyMapFragment
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.NearbyPlaceResultHandler
import com.github.cyvirel.pirimap.data.model.PiriMapMarker
import org.junit.Assert.assertEquals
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
import java.time.Duration

/** What's nearby from the home tile: the categories with search, a category's places from the nearby API (the stub
 * server started by LaunchApp.start()) as markers; with no place the maps search intent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NearbyTest {
    /** A finger's tap through the window, then the screen's 600 ms. */
    private fun tap(v: View) {
        // Taps as a touch through the window, then runs 600 ms of main-looper time for the
        // screen's response.
        LaunchApp.tap(v)
        idle(600)
    }

    /** The nearby tile, a search for [query], the one row left: the map screen of that category. */
    private fun openCategory(activity: Activity, query: String): NearbyMapFragment {
        allowLocation()
        // home's tiles slide in first
        idle(1500)
        tap(activity.findViewById(R.id.nearby_layout))
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.nearbyFragment, nav.currentDestination!!.id)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Before any search the list shows every category getNearbyPlace returns.
        assertEquals(getNearbyPlace(activity).size, list.adapter!!.itemCount)

        // The list filters as the text changes; after 500 ms exactly one row must be left, so the
        // query has to match a single category.
        activity.findViewById<EditText>(R.id.searchEditText).setText(query)
        idle(500)
        assertEquals(1, list.adapter!!.itemCount)
        // Waits up to 20 rounds of 100 ms for layout and pending adapter updates to settle, so the
        // holder at position 0 is the filtered row.
        for (i in 0 until 20) { if (!list.isLayoutRequested && !list.hasPendingAdapterUpdates()) break; idle(100) }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(R.id.nearbyMapFragment, nav.currentDestination!!.id)
        return current(activity) as NearbyMapFragment
    }

    /** The fix the map screen waits for, at Alexanderplatz, given to its location callback. */
    private fun fix(map: NearbyMapFragment, place: NearbyPlace) {
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.405 }
        // Calls the handler the fragment uses for its location result, with 52.52, 13.405 and a
        // third argument of 0.
        NearbyPlaceResultHandler(map, place, 0).invoke(location)
    }

    @Test
    fun categoryPlacesBecomeMarkers() {
        val activity = home()
        val fuel = getNearbyPlace(activity).first { it.osmTag == "amenity:fuel" }
        // Searches by the first four characters of the category's name; openCategory asserts that
        // this leaves one row.
        val map = openCategory(activity, fuel.name.take(4))
        fix(map, fuel)
        // Polls up to 100 rounds of 20 ms sleep and 100 ms looper time for at least two markers;
        // the titles and their order come from the nearby API's answer for amenity:fuel.
        for (i in 0 until 100) { if (map.markers.size >= 2) break; Thread.sleep(20); idle(100) }
        assertEquals(listOf("Fuel Mitte", "Fuel Kreuzberg"), map.markers.map { (it as PiriMapMarker).title })
    }

    @Test
    fun noPlaceOpensTheMapsSearch() {
        val activity = home()
        val atm = getNearbyPlace(activity).first { it.osmTag == "amenity:atm" }
        val map = openCategory(activity, atm.name)
        fix(map, atm)
        // For amenity:atm no place comes back, so the fragment starts an ACTION_VIEW on a maps
        // search URL instead; the loop polls the application shadow for that intent.
        var started: Intent? = null
        for (i in 0 until 100) {
            started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (started != null) break
            Thread.sleep(20); idle(100)
        }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals(Uri.parse("https://www.google.com/maps/search/atm"), started.data)
        // The search path adds no marker at all.
        assertEquals(0, map.markers.size)
    }
}
