/*
 * The tests reach the map screen as a user would: home first, then a navigation to the static map
 * destination, then the idle panel's settings button. Settings changes are checked against
 * `PiriNavRepository.profileState`, and the test waits for each stored value to change before
 * tapping again. One test runs two drives, each opened by a long press, to see which user-dot icon
 * the first navigation frame uses. The offline test selects, downloads, lists and deletes one
 * area, counting the regions already present so that the expected name and row index follow from
 * that count.
 */
package com.bridatro.maps.gpslocation.apps.map

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.map.MapKit.idle
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.StaticMapsFragment
import com.github.cyvirel.pirimap.PiriMapView
import com.github.cyvirel.pirimap.data.model.PiriCursorStyle
import com.github.cyvirel.pirimap.data.model.PiriMapScreen
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository
import com.github.cyvirel.pirimap.dialog.PiriMapSettingsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.maplibre.android.offline.OfflineRegion
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The map's settings dialog, the cursor it keeps for the next drive, and its offline areas from the
 * app's start: home, then the map the location finder's map button opens, then its settings button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MapSettingsJobTest {
    /**
     * This is the application Robolectric supplies for the test; the repository singleton and the
     * shadows are both reached through it.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main looper (giving background threads real time) until [done] holds. */
    private fun waitUntil(done: () -> Boolean) = MapKit.waitUntil(tries = 100, stepMs = 100, sleepMs = 20, done = done)

    /** Home, then the map destination with a place, as the location finder opens it; its style loaded. */
    private fun openMap(): PiriMapView {
        // With this set, the shadow application throws IllegalArgumentException when
        // `unbindService` is called for a connection that is not bound, as the platform does.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true)
        val activity = MapKit.startToHome().get() as FragmentActivity
        // `single()` fails the test unless exactly one NavHostFragment is among the activity's
        // top-level fragments.
        val navHost = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        navHost.navController.navigate(R.id.staticMapsFragment, Bundle().apply {
            // The arguments are floats and a string, in the keys the destination reads: Berlin at
            // 52.52, 13.405.
            putFloat("lat", 52.52f); putFloat("lng", 13.405f); putString("address", "Berlin")
        })
        // The lookup is repeated on each wait round because the fragment and its view may not
        // exist yet right after `navigate`.
        fun map(): PiriMapView? = navHost.childFragmentManager.fragments.filterIsInstance<StaticMapsFragment>()
            .singleOrNull()?.view?.findViewById(R.id.static_piri_map_view)
        waitUntil { map()?.getMapLibreMap()?.style != null }
        return map()!!
    }

    private fun openSettings(map: PiriMapView): PiriMapSettingsDialog {
        LaunchApp.tap(map.overlayBindings.idleBinding.idleSettings)
        idle(300)
        // The cast fails the test if the session holds no dialog, or one of another type.
        val dialog = map.rasterSession!!.settingsDialog as PiriMapSettingsDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    @Test
    fun settingsDialogKeepsTheRoutePreferencesAndUnitInTheRepository() {
        val map = openMap()
        val repository = PiriNavRepository.getInstance(app)
        // A snapshot of the profile before any change; every later assertion is relative to it, so
        // the test holds whichever unit and toll setting were stored.
        val before = repository.profileState.value
        val dialog = openSettings(map)
        val nav = dialog.navigationBinding
        // the switches and the unit show the stored profile
        assertEquals(before.routePreferences.useTollways, nav.switchTollways.isChecked)
        assertEquals(if (before.useKm) nav.km.id else nav.mile.id, nav.unitGroup.checkedRadioButtonId)

        // avoid tolls; switch the unit; the car cursor (each tap once the last one is kept)
        LaunchApp.tap(nav.switchTollways)
        // Waiting for the repository, not for the switch, means the tap is persisted before the
        // next tap.
        waitUntil { repository.profileState.value.routePreferences.useTollways != before.routePreferences.useTollways }
        idle(1000)
        LaunchApp.tap(if (before.useKm) nav.mile else nav.km)
        waitUntil { repository.profileState.value.useKm != before.useKm }
        idle(1000)
        LaunchApp.tap(nav.cursorCar)
        waitUntil { repository.profileState.value.cursorStyle == PiriCursorStyle.CAR }
        // Only tollways was toggled, so highways and ferries must keep their stored values.
        assertEquals(before.routePreferences.useHighways, repository.profileState.value.routePreferences.useHighways)
        assertEquals(before.routePreferences.useFerries, repository.profileState.value.routePreferences.useFerries)

        // closed, then opened again: it shows what was kept
        LaunchApp.tap(dialog.binding.exit)
        idle(300)
        assertFalse(dialog.isShowing)
        // Closing the dialog also clears the session's reference to it, so `openSettings` then
        // builds a fresh dialog.
        assertNull(map.rasterSession!!.settingsDialog)
        val again = openSettings(map).navigationBinding
        assertEquals(!before.routePreferences.useTollways, again.switchTollways.isChecked)
        assertEquals(if (before.useKm) again.mile.id else again.km.id, again.unitGroup.checkedRadioButtonId)
        // The car indicator's tint is the selected colour, which shows that the CAR style was read
        // back from the stored profile.
        assertEquals(Color.parseColor("#00E676"), again.indicatorCar.backgroundTintList!!.defaultColor)
        // The repository is a process-wide instance, so the stored cursor style is set back to DOT
        // at the end of the test.
        runBlocking { repository.updateCursorStyle(PiriCursorStyle.DOT) }
    }

    @Test
    fun cursorPickedBeforeADriveIsTheDotOfItsFirstNavigationFrame() {
        // The location is granted and GPS has a fix before the map opens, so that the route
        // started by the long press has an origin.
        MapKit.allowLocationAt(52.52, 13.405)
        LaunchApp.bindRadarService()
        val map = openMap()
        val session = map.rasterSession!!
        val repository = PiriNavRepository.getInstance(app)
        val mapView = map.binding.piriMapLibreView
        val style = map.getMapLibreMap()!!.style!!
        /** The cursor picked in the settings, closed; a route (long press) started: the dot's icon then, before Exit. */
        fun driveWith(cursor: (PiriMapSettingsDialog) -> View, picked: PiriCursorStyle): Any? {
            val dialog = openSettings(map)
            LaunchApp.tap(cursor(dialog))
            waitUntil { repository.profileState.value.cursorStyle == picked }
            LaunchApp.tap(dialog.binding.exit)
            idle(300)
            // A 1000 ms hold with no movement, at 15% of the width and 90% of the height in the
            // view's own pixels; the event goes through the root, so whatever covers that point
            // receives it.
            MapKit.press(mapView, mapView.width * 0.15f, mapView.height * 0.9f, 1000)
            val routeCard = map.overlayBindings.routeBinding()
            waitUntil { session.screen is PiriMapScreen.Route && routeCard.routeTripSummaryRow.visibility == View.VISIBLE }
            MapKit.tapShown(routeCard.start)
            // MapKit's default wait is used here (150 rounds of 200 ms), which gives the
            // navigation start more time than the local helper.
            MapKit.waitUntil { session.navigating }
            val icon = style.getLayer(PiriMapView.LAYER_USER_DOT)!!.getProperty("icon-image")!!.value
            MapKit.tapShown(map.overlayBindings.navigation.exit)
            waitUntil { session.screen == PiriMapScreen.Idle }
            return icon
        }
        assertEquals("piri_cursor_car", driveWith({ it.navigationBinding.cursorCar }, PiriCursorStyle.CAR))
        // The car icon must also be registered as an image in the style, not only named by the
        // layer.
        assertNotNull(style.getImage("piri_cursor_car"))
        assertEquals("piri_marker_current_location", driveWith({ it.navigationBinding.cursorDot }, PiriCursorStyle.DOT))
    }

    @Test
    fun offlineAreaIsSelectedDownloadedListedAndDeleted() {
        val map = openMap()
        // If 2 regions already exist, the new area is expected as "Area 3", in row index 2 of the
        // list.
        val regionsBefore = listedRegions().size
        val dialog = openSettings(map)
        LaunchApp.tap(dialog.offlineBinding.offlineSelectAreaBtn)
        idle(300)
        // the dialog gives way to the selection frame over the map
        assertFalse(dialog.isShowing)
        val overlay = map.binding.offlineSelectOverlay
        assertTrue(map.offlineAreaSelectionVisible)
        assertEquals(View.VISIBLE, overlay.root.visibility)
        assertEquals(View.VISIBLE, overlay.selectionFrame.visibility)

        // download: progress in percent up to 100, then "download complete" and the map again
        MapKit.tapShown(overlay.offlineDownloadBtn)
        assertEquals(View.VISIBLE, overlay.offlineDownloadProgressContainer.visibility)
        // A LinkedHashSet keeps the percent texts in the order first seen and drops repeats, so
        // `last()` is the final distinct text and `size` counts distinct values, with at least 3
        // required.
        val percents = LinkedHashSet<String>()
        waitUntil {
            // Sampled on every wait round until the selection overlay closes; empty text is
            // skipped.
            overlay.offlineDownloadPercent.text.toString().takeIf { it.isNotEmpty() }?.let { percents.add(it) }
            !map.offlineAreaSelectionVisible
        }
        assertTrue(percents.toString(), percents.size >= 3)
        assertEquals("100%", percents.last())
        assertEquals(app.getString(com.github.cyvirel.pirimap.R.string.piri_map_offline_download_complete), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, overlay.root.visibility)

        // listed in the settings under its name
        val name = "Area ${regionsBefore + 1}"
        val settings = openSettings(map)
        val list = settings.offlineBinding.offlineRegionsList
        waitUntil { list.adapter!!.itemCount == regionsBefore + 1 }
        assertEquals(View.VISIBLE, list.visibility)
        // The row is zero-based, so the new area sits at index `regionsBefore`; the wait lets the
        // list bind it.
        waitUntil { list.findViewHolderForAdapterPosition(regionsBefore) != null }
        val row = list.findViewHolderForAdapterPosition(regionsBefore)!!.itemView
        assertEquals(name, row.findViewById<android.widget.TextView>(com.github.cyvirel.pirimap.R.id.region_name).text.toString())

        // deleted from there
        LaunchApp.tap(row.findViewById(com.github.cyvirel.pirimap.R.id.delete_button))
        waitUntil { list.adapter!!.itemCount == regionsBefore }
        assertEquals(app.getString(com.github.cyvirel.pirimap.R.string.piri_map_offline_delete_complete), ShadowToast.getTextOfLatestToast())
        // Region metadata is bytes; it is read here as a String and compared with the name shown
        // in the row.
        assertTrue(listedRegions().none { String(it.metadata) == name })
    }

    /**
     * `listedOfflineRegions` idles only 50 ms, and its `!!` throws if the callback has not
     * delivered the list within that time.
     */
    private fun listedRegions(): List<OfflineRegion> = MapKit.listedOfflineRegions(idleMs = 50)
}
