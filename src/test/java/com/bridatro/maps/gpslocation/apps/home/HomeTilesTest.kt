/*
 * Starts on home and first taps the map card overlay, checking that the destination stays
 * mainFragment while the blur layout is visible. Each tile is then tapped in turn, its destination
 * is checked, and the back stack is popped to home before the next tile.
 */
package com.bridatro.maps.gpslocation.apps.home

import android.view.View
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.home.HomeKit.idle
import com.bridatro.maps.gpslocation.apps.home.HomeKit.nav
import com.bridatro.maps.gpslocation.apps.home.HomeKit.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Home tiles: each tile, through the menu-click gate, navigates nav_home to its screen's destination; the map
 * card stays blurred (and its tap does nothing) without location permission and GPS.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeTilesTest {
    @Test
    fun tilesReachTheirDestinationsAndTheMapCardStaysBlurred() {
        val activity = HomeKit.toHome()
        val nav = nav(activity)
        assertEquals(R.id.mainFragment, nav.currentDestination!!.id)

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.map_blur_layout).visibility)
        tap(activity.findViewById(R.id.map_card_click_overlay))
        assertEquals(R.id.mainFragment, nav.currentDestination!!.id)

        // linkedMapOf keeps insertion order, so the tiles are tapped in the listed order. Each
        // entry pairs a tile's view id with the nav destination id it must reach.
        val tiles = linkedMapOf(
            R.id.traffic_ticket_help_layout to R.id.trafficFineHelpFragment,
            R.id.traffic_guide_layout to R.id.trafficGuideFragment,
            R.id.nearby_layout to R.id.nearbyFragment,
            R.id.escape_tales_layout to R.id.videosFragment,
            R.id.location_finder_layout to R.id.locationFinderFragment,
            R.id.head_up_display_layout to R.id.hudListFragment,
            R.id.ai_assistant_layout to R.id.AIAssistantFragment,
            R.id.fullscreen_layout to R.id.radarFragment,
        )
        for ((tile, destination) in tiles) {
            tap(activity.findViewById(tile))
            // The tile's resource entry name is the failure message, so a failure names the tile
            // that reached the wrong screen.
            assertEquals(activity.resources.getResourceEntryName(tile), destination, nav.currentDestination!!.id)
            // One pop has to bring each tile back to mainFragment, or the next tile would be
            // looked up on another screen.
            nav.popBackStack(); idle(1000)
            assertEquals(R.id.mainFragment, nav.currentDestination!!.id)
        }
    }
}
