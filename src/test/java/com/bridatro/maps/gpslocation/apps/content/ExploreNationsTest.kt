/*
 * Drives the nations screens end to end on a phone-sized Robolectric configuration and checks one
 * mapping rule on its own. The first test starts at home through ContentScreens, navigates by
 * destination id, waits on the main looper for rows, types into the search box and taps a row. The
 * second calls ExploreNationsMapper directly with the default locale swapped to German and
 * restored afterwards.
 */
package com.bridatro.maps.gpslocation.apps.content

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.current
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.idle
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.nav
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.startAtHome
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.tap
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.waitUntil
import com.bridatro.maps.gpslocation.apps.data.database.mapper.ExploreNationsMapper
import com.bridatro.maps.gpslocation.apps.data.model.Detail
import com.bridatro.maps.gpslocation.apps.data.model.ExploreNationsModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * Explore nations: the backend's nations listed, the search box narrows them, a row opens the detail.
 * No screen of the app leads to the list (no action or call names exploreNationsFragment), so the test
 * goes there from home by its destination id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExploreNationsTest {
    /**
     * Reads only the children the RecyclerView has laid out, not the adapter's items, so it lists
     * what is on screen; every row must hold a countryName TextView.
     */
    private fun rows(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.countryName).text.toString() }

    @Test
    fun listFilterDetail() {
        val activity = startAtHome()
        nav(activity).navigate(R.id.exploreNationsFragment)
        idle(600)
        assertEquals(R.id.exploreNationsFragment, nav(activity).currentDestination?.id)
        // A local function rather than a value so that each call looks the list up afresh from the
        // current primary navigation fragment, whose view may change while the test waits.
        fun list() = current(activity)!!.requireView().findViewById<RecyclerView>(R.id.countriesRecyclerView)
        // The safe calls let the wait start before the fragment or its view exists, counting that
        // case as zero rows.
        waitUntil("the nations list") { current(activity)?.view?.findViewById<RecyclerView>(R.id.countriesRecyclerView)?.childCount ?: 0 > 0 }
        assertEquals(listOf("France", "Finland", "Japan"), rows(list()))

        current(activity)!!.requireView().findViewById<EditText>(R.id.searchEditText).setText("Fr")
        // Both counts must drop to one: the adapter's count shows the filter ran, and the child
        // count shows the list was laid out again, so rows() sees no stale rows.
        waitUntil("the filtered list") { list().adapter!!.itemCount == 1 && list().childCount == 1 }
        assertEquals(listOf("France"), rows(list()))

        // ContentScreens.tap idles before and after the touch, so the destination can be checked
        // straight away.
        tap(list().getChildAt(0))
        assertEquals(R.id.exploreNationsDetailFragment, nav(activity).currentDestination?.id)
        val detail = current(activity)!!.requireView()
        assertEquals("France", detail.findViewById<TextView>(R.id.tvCountryName).text.toString())
        assertEquals("Paris", detail.findViewById<TextView>(R.id.tvCapital).text.toString())
    }

    /** On a German device a nation stored from the backend's English texts keeps them (it has no German ones). */
    @Test
    fun englishTextsStandInForAMissingLanguage() {
        // The default locale is process-wide; the finally block restores it so later tests in the
        // same JVM do not run in German.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMAN)
        try {
            // Each text map has only an English entry, so for the assertions to hold, the stored
            // texts must come from it.
            val en = { text: String -> mapOf("en" to text) }
            val france = ExploreNationsModel(1, en("France"), Detail("FR", "+33", null, "UTC+1"), en("Europe"), en("French"), en("Paris"), en("Euro"), "")
            val stored = ExploreNationsMapper().toEntity(france)
            assertEquals(listOf("France", "Europe", "French", "Paris", "Euro"), listOf(stored.name, stored.location, stored.officialLanguages, stored.capital, stored.currency))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
