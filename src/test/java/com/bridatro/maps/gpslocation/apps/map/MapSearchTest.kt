package com.bridatro.maps.gpslocation.apps.map

import android.view.View
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.home.HomeKit
import com.bridatro.maps.gpslocation.apps.map.MapKit.waitUntil
import com.github.cyvirel.pirimap.data.adapter.IdlePlaceSimpleAdapter
import com.github.cyvirel.pirimap.data.adapter.IdleSearchResultsAdapter
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Destination search on the home map card: typed text brings the geocoder's places (the stub,
 * over its places file) ranked for the map's centre; a result's save toggle keeps it for the Saved
 * tab; picking one closes the panel and puts it in the Recent tab; typed "lat, lon" is picked as a coordinate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MapSearchTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun history() = runBlocking { PiriNavRepository.getInstance(app).dao.getLastSearches() }

    @Test
    fun typedTextShowsRankedPlacesAndAPickGoesIntoRecent() {
        // the device in Berlin: the card opens on the fix
        MapKit.allowLocationAt(52.52, 13.405)
        val activity = HomeKit.toHome()
        val map = MapKit.cardMap(activity)
        waitUntil { map.getMapLibreMap()!!.cameraPosition.target!!.latitude > 52.0 }
        val idle = map.overlayBindings.idleBinding

        // the search bar opens the panel; typing searches
        idle.idleSearchInput.requestFocus()
        assertEquals(View.VISIBLE, idle.idlePanel.visibility)
        idle.idleSearchInput.setText("berl")
        val results = { (idle.idlePanelList.adapter as? IdleSearchResultsAdapter)?.currentList.orEmpty() }
        waitUntil { results().isNotEmpty() }
        // names starting "berl" and places in the state of Berlin: the city, then towns (the nearer
        // Berlin first), a suburb, a station, a square, and sights last (a name match before an address match)
        assertEquals(
            listOf("Berlin/Germany", "Berlin/United States", "Berlin/United States", "Kreuzberg/Germany", "Berlin Hauptbahnhof/Germany",
                "Alexanderplatz/Germany", "Berliner Dom/Germany", "Brandenburger Tor/Germany"),
            results().map { "${it.item.name}/${it.item.country}" },
        )
        assertEquals("New Hampshire", results()[1].item.state)

        // the first result's row: its save toggle keeps it, a tap on it picks it (the panel closes, it is a recent search)
        val row = { idle.idlePanelList.findViewHolderForAdapterPosition(0) as? IdleSearchResultsAdapter.Holder }
        waitUntil { row() != null }
        assertEquals("Berlin", row()!!.binding.name.text.toString())
        LaunchApp.tap(row()!!.binding.saveToggle)
        waitUntil { runBlocking { PiriNavRepository.getInstance(app).dao.getSavedPlaces(20) }.map { it.osmId } == listOf(62422L) }
        waitUntil { row()?.binding?.saveToggle?.text.toString() == app.getString(com.github.cyvirel.pirimap.R.string.piri_map_saved) }
        LaunchApp.tap(row()!!.binding.placeBody)
        HomeKit.idle(300)
        assertEquals(View.GONE, idle.idlePanel.visibility)
        waitUntil { history().map { it.osmId } == listOf(62422L) }
        // a pick routes there; clearing the route (as the stops panel's clear does) brings the search bar back
        val session = map.rasterSession!!
        session.clearRoute()
        HomeKit.idle(300)

        // typed coordinates are picked as they stand once typing settles
        idle.idleSearchInput.setText("41.0369, 28.985")
        waitUntil { history().size == 2 }
        session.clearRoute()
        HomeKit.idle(300)

        // the cleared bar: Recent lists both picks, newest first; Saved lists Berlin
        idle.idleSearchInput.setText("")
        idle.idleSearchInput.requestFocus()
        val places = { (idle.idlePanelList.adapter as? IdlePlaceSimpleAdapter)?.currentList.orEmpty() }
        waitUntil { places().size == 2 }
        assertEquals(listOf("41.0369, 28.985", "Berlin, 10117, Germany"), places())
        MapKit.tapShown(idle.idleTabSaved)
        waitUntil { places().size == 1 }
        assertEquals(listOf("Berlin, 10117, Germany"), places())
    }
}
