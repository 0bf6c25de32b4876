/*
 * Walks the traffic guide from the home tile through one guide's pages and back, checking the
 * destinations, the list's size, the request made for category 1, and the pager's Next and Finish
 * buttons.
 */
package com.bridatro.maps.gpslocation.apps.content

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.current
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.nav
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.startAtHome
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.tap
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.waitUntil
import backendstub.JsonBackendStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's traffic guide tile: the guide list, a guide's pages from the backend in the pager, next, finish. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TrafficGuideTest {
    @Test
    fun tileListPagesNextFinish() {
        val activity = startAtHome()
        tap(activity.findViewById(R.id.traffic_guide_layout))
        assertEquals(R.id.trafficGuideFragment, nav(activity).currentDestination?.id)

        // Taken once right after navigation; the wait below relies on this same RecyclerView
        // filling in.
        val list = current(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil("guide rows") { list.childCount > 0 }
        // Nine is the adapter's count; fewer rows may be laid out.
        assertEquals(9, list.adapter!!.itemCount)
        tap(list.getChildAt(0))
        assertEquals(R.id.trafficGuideDetailFragment, nav(activity).currentDestination?.id)

        val detail = current(activity)!!.requireView()
        val pager = detail.findViewById<ViewPager2>(R.id.viewPager)
        waitUntil("pages of guide 1") { pager.visibility == View.VISIBLE && pager.adapter!!.itemCount > 0 }
        // the stub holds two pages of category 1
        assertEquals(2, pager.adapter!!.itemCount)
        // The "?" prefix and category_no=1 tie the request to the first row's category.
        assertTrue(JsonBackendStub.requests().any { it.startsWith("/v1/traffic_guide?") && "category_no=1" in it })

        fun shownPage(): View {
            // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the holder at
            // currentItem is null until that page is laid out, hence the wait.
            waitUntil("page ${pager.currentItem + 1} laid out") { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) != null }
            return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        }
        assertEquals("1/2", shownPage().findViewById<TextView>(R.id.page_number).text.toString())
        tap(shownPage().findViewById(R.id.nextButton))
        // The page change is not applied at once; idling lets currentItem and the new page settle
        // before they are checked.
        ContentScreens.idle(500)
        assertEquals(1, pager.currentItem)
        assertEquals("Finish", shownPage().findViewById<TextView>(R.id.nextButton).text.toString())
        // On the last page the button reads Finish, and tapping it leads back to the guide list.
        tap(shownPage().findViewById(R.id.nextButton))
        ContentScreens.idle(500)
        assertEquals(R.id.trafficGuideFragment, nav(activity).currentDestination?.id)
    }
}
