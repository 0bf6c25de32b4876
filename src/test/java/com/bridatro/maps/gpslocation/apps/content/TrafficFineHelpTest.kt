package com.bridatro.maps.gpslocation.apps.content

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.content.FineHelpSteps.textsIn
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.current
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.nav
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.startAtHome
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.tap
import com.bridatro.maps.gpslocation.apps.content.ContentScreens.waitUntil
import com.bridatro.maps.gpslocation.apps.data.model.PremiumDialogType
import com.bridatro.maps.gpslocation.apps.ui.dialogs.TrafficFineLanguageDialog
import com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall.PremiumDialog
import com.bridatro.maps.gpslocation.apps.ui.toolbar.ToolbarIcon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Steps through the traffic-fine screens. */
object FineHelpSteps {
    /** The list of the screen on show, once its fragment is the destination's. */
    fun list(activity: Activity): RecyclerView {
        waitUntil("the screen's fragment") {
            val destination = nav(activity).currentDestination as? FragmentNavigator.Destination
            current(activity)?.view != null && current(activity)!!.javaClass.name == destination?.className
        }
        return current(activity)!!.requireView().findViewById(R.id.recyclerView)
    }

    fun View.textsIn(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textsIn() }
        else -> emptyList()
    }

    fun rowWithText(rv: RecyclerView, text: String): View {
        waitUntil("row '$text'") { (0 until rv.childCount).any { rv.getChildAt(it).textsIn().contains(text) } }
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.textsIn().contains(text) }
    }

    /** Home -> Germany -> Berlin; returns the activity on Berlin's detail screen. */
    fun openBerlin(): Activity {
        val activity = startAtHome()
        tap(activity.findViewById(R.id.traffic_ticket_help_layout))
        assertEquals(R.id.trafficFineHelpFragment, nav(activity).currentDestination?.id)
        tap(rowWithText(list(activity), "Germany"))
        waitUntil("the city list") { nav(activity).currentDestination?.id == R.id.trafficFineHelpListFragment }
        tap(rowWithText(list(activity), "Berlin"))
        assertEquals(R.id.trafficFineHelpDetailFragment, nav(activity).currentDestination?.id)
        return activity
    }

    fun languageIcon(activity: Activity): View? {
        fun find(v: View): View? = when (v) {
            is ToolbarIcon -> v.viewsById["traffic_fine_help_detail_language"]
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.findViewById(R.id.app_toolbar))
    }
}

/** Home's traffic-ticket tile: countries -> cities -> a city's help (behind the rewarded gate) -> one heading's image. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TrafficFineHelpTest {
    @Test
    fun tileCountriesCitiesDetailGateDescription() {
        val activity = FineHelpSteps.openBerlin()
        // the rewarded gate of the detail
        waitUntil("the premium dialog") { ShadowDialog.getLatestDialog() is PremiumDialog }
        assertEquals(PremiumDialogType.TRAFFIC_FINE, (ShadowDialog.getLatestDialog() as PremiumDialog).dialogType)
        ShadowDialog.getLatestDialog().dismiss()

        // the first language's headings; the one whose text is a URL opens as a zoomable image
        tap(FineHelpSteps.rowWithText(FineHelpSteps.list(activity), "Court address"))
        assertEquals(R.id.trafficFineHelpDescriptionFragment, nav(activity).currentDestination?.id)
        waitUntil("the description") { current(activity)?.view?.findViewById<View>(R.id.zoomInButton) != null }
        val description = current(activity)!!.requireView()
        assertEquals(View.VISIBLE, description.findViewById<View>(R.id.image).visibility)
        assertEquals(View.VISIBLE, description.findViewById<View>(R.id.zoomInButton).visibility)
        assertEquals(View.GONE, description.findViewById<View>(R.id.description).visibility)
    }
}

/** The language rule of the detail: more than one language offers the dialog, whose choice reloads the content; one does not. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TrafficFineLanguageTest {
    @Test
    fun moreThanOneLanguageOffersTheDialogAndItsChoiceReloads() {
        val activity = FineHelpSteps.openBerlin()
        FineHelpSteps.rowWithText(FineHelpSteps.list(activity), "Paying the fine")
        tap(FineHelpSteps.languageIcon(activity)!!)
        val dialog = ShadowDialog.getLatestDialog() as TrafficFineLanguageDialog
        assertEquals(listOf("en", "de", "fr"), dialog.languages)
        dialog.selectedLanguage = "de"
        tap(dialog.findViewById(R.id.button_continue))
        FineHelpSteps.rowWithText(FineHelpSteps.list(activity), "Bezahlen")
        assertTrue(current(activity)!!.requireView().findViewById<TextView>(R.id.description).text.contains("Berlin"))

        // Munich's help has one language: no language button
        nav(activity).popBackStack()
        tap(FineHelpSteps.rowWithText(FineHelpSteps.list(activity), "Munich"))
        FineHelpSteps.rowWithText(FineHelpSteps.list(activity), "Paying the fine")
        assertNull(FineHelpSteps.languageIcon(activity)?.takeIf { it.isShown })
    }
}

/** Steps to the rewarded gate of a city's help, tapped as a finger does. */
object RewardedSteps {
    /** A tap at a person's pace (the app drops a second navigation within 300 ms of the last one). */
    fun tap(view: View) {
        ContentScreens.idle(350)
        LaunchApp.tap(view)
        ContentScreens.idle(600)
    }

    /** The Close button of the full-screen ad on screen (the ad stand-in's placeholder), if one is. */
    fun shownAdClose(): Button? = LaunchApp.shownAdClose()

    /** Home -> Spain -> Madrid, locked (a menu click's interstitial closed on the way): the premium dialog. */
    fun lockedMadrid(activity: Activity): PremiumDialog {
        tap(activity.findViewById(R.id.traffic_ticket_help_layout))
        tap(FineHelpSteps.rowWithText(FineHelpSteps.list(activity), "Spain"))
        shownAdClose()?.let(::tap)
        waitUntil("the city list") { nav(activity).currentDestination?.id == R.id.trafficFineHelpListFragment }
        tap(FineHelpSteps.rowWithText(FineHelpSteps.list(activity), "Madrid"))
        shownAdClose()?.let(::tap)
        waitUntil("the premium dialog") { (ShadowDialog.getLatestDialog() as? PremiumDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as PremiumDialog
    }

    /** Watch ads on the premium dialog: the rewarded placeholder shows; returns its Close button. */
    fun watchAds(dialog: PremiumDialog): Button {
        val watchAds = dialog.findViewById<TextView>(R.id.button)
        assertEquals("Watch ads", watchAds.text.toString())
        tap(watchAds)
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        assertEquals("Rewarded ad", ad.window!!.decorView.textsIn().first())
        return shownAdClose()!!
    }
}

/** Madrid's help behind the rewarded gate: the list screen loaded the rewarded ad; Watch ads shows it; its reward opens the help. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TrafficFineRewardedTest {
    @Test
    fun theRewardOpensMadridsFines() {
        val activity = startAtHome()
        val close = RewardedSteps.watchAds(RewardedSteps.lockedMadrid(activity))
        ContentScreens.idle(5000) // the reward comes after 5 s on screen
        RewardedSteps.tap(close)
        assertEquals(R.id.trafficFineHelpDetailFragment, nav(activity).currentDestination?.id)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        FineHelpSteps.rowWithText(FineHelpSteps.list(activity), "Appeal")
        // the unlock is kept: Madrid opens again with no gate
        nav(activity).popBackStack()
        RewardedSteps.tap(FineHelpSteps.rowWithText(FineHelpSteps.list(activity), "Madrid"))
        waitUntil("Madrid's fines again") { nav(activity).currentDestination?.id == R.id.trafficFineHelpDetailFragment }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}

/** The rewarded ad closed before its reward: Madrid stays locked (back to the cities; the gate comes again). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TrafficFineRewardClosedEarlyTest {
    @Test
    fun closedBeforeTheRewardMadridStaysLocked() {
        val activity = startAtHome()
        val close = RewardedSteps.watchAds(RewardedSteps.lockedMadrid(activity))
        ContentScreens.idle(2000)
        RewardedSteps.tap(close)
        assertEquals(R.id.trafficFineHelpListFragment, nav(activity).currentDestination?.id)
        RewardedSteps.tap(FineHelpSteps.rowWithText(FineHelpSteps.list(activity), "Madrid"))
        waitUntil("the premium dialog again") { (ShadowDialog.getLatestDialog() as? PremiumDialog)?.isShowing == true }
    }
}
