/*
 * Checks the guide's caching and gating through the UI, and the language flag of JsonBackendModule
 * directly. The first test counts the requests JsonBackendStub records while opening the same
 * guide twice, with openGuide doing the wait, tap, wait sequence each time. The second builds two
 * modules one after the other, runs only the first, then inspects the single request recorded.
 */
package com.bridatro.maps.gpslocation.apps.content

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backendstub.JsonBackendStub
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.current
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.nav
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.startAtHome
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.tap
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.waitUntil
import com.bridatro.maps.gpslocation.apps.data.model.PremiumDialogType
import com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall.PremiumDialog
import com.github.cyvirel.json_api.JsonBackendModule
import com.github.cyvirel.json_api.interfaces.JsonCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The rules under the guide's pages: a category is asked of the backend once, then read from the
 * local cache; the first detail screen of the process opens freely, every later one behind the
 * TRAFFIC_GUIDE premium dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TrafficGuideRulesTest {
    /**
     * Taps the laid-out child at index row, then waits in two steps: first for the pager view to
     * exist, then for it to be visible with items, because the fragment's view can appear before
     * its pages have loaded.
     */
    private fun openGuide(activity: android.app.Activity, row: Int): ViewPager2 {
        waitUntil("the guide list") { current(activity)?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0 > 0 }
        tap(current(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(row))
        assertEquals(R.id.trafficGuideDetailFragment, nav(activity).currentDestination?.id)
        waitUntil("the detail view") { current(activity)?.view?.findViewById<ViewPager2>(R.id.viewPager) != null }
        val pager = current(activity)!!.requireView().findViewById<ViewPager2>(R.id.viewPager)
        waitUntil("the pages") { pager.visibility == View.VISIBLE && pager.adapter!!.itemCount > 0 }
        return pager
    }

    @Test
    fun cacheThenNetworkAndTheGateFromTheSecondDetail() {
        val activity = startAtHome()
        tap(activity.findViewById(R.id.traffic_guide_layout))
        // Clearing after the tile's tap leaves out requests made on the way home and by the list
        // screen; only those from opening a detail are counted.
        JsonBackendStub.clearRequests()

        openGuide(activity, 0)
        // The "?" in the prefix counts only requests that carry query parameters.
        assertEquals(1, JsonBackendStub.requests().count { it.startsWith("/v1/traffic_guide?") })
        assertFalse(ShadowDialog.getLatestDialog() is PremiumDialog)
        // Idling after the pop lets the list screen come back before the second openGuide starts
        // waiting for its rows.
        nav(activity).popBackStack()
        ContentScreens.idle(500)

        // again: the pages come from Room, no second request; and now the gate shows
        val pager = openGuide(activity, 0)
        // Two pages again while the request count below stays at 1, so the pages cannot have come
        // from a new request.
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, JsonBackendStub.requests().count { it.startsWith("/v1/traffic_guide?") })
        waitUntil("the premium dialog") { ShadowDialog.getLatestDialog() is PremiumDialog }
        assertEquals(PremiumDialogType.TRAFFIC_GUIDE, (ShadowDialog.getLatestDialog() as PremiumDialog).dialogType)
    }

    /** A request asks in the language of its own module, though a module without language was built after it. */
    @Test
    fun eachRequestKeepsItsModulesLanguageFlag() {
        val activity = startAtHome()
        JsonBackendStub.clearRequests()
        // Counted down on success and on error alike, so the await only proves an answer came; the
        // language is checked on the recorded request.
        val answered = CountDownLatch(1)
        val callback = object : JsonCallback<Any> {
            override fun onLoading() {}
            override fun onSuccess(data: List<Any>) = answered.countDown()
            override fun onError(message: String) = answered.countDown()
        }
        val projectId = activity.getString(R.string.project_id)
        val localized = JsonBackendModule(activity, projectId, Any::class.java, "/traffic_guide", true, mapOf("category_no" to "1"), callback)
        // Never run: only its construction after localized matters, so a flag held outside each
        // instance would show up as a request without _language=.
        JsonBackendModule(activity, projectId, Any::class.java, "/traffic_guide", false, emptyMap(), callback)
        localized.run()
        assertTrue(answered.await(10, TimeUnit.SECONDS))
        // single fails on zero or several matches, so this also proves the second module sent
        // nothing.
        assertTrue(JsonBackendStub.requests().single { it.startsWith("/v1/traffic_guide") }.contains("_language="))
    }
}
