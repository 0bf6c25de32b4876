package com.bridatro.maps.gpslocation.apps

import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bridatro.maps.gpslocation.apps.ui.fragments.onboarding.first.OnboardingFirst1Fragment
import com.github.cyvirel.base.main.CommonMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The app's start: splash, then the first-run onboarding pages moved by the auto timer up to the last page,
 * whose Continue leads to home with its toolbar and seven tiles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartTest {
    // the splash and onboarding interstitials are closed with their close button, as a user would
    private fun idle(ms: Long) { LaunchApp.closeShownAd(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) }

    @Test
    fun splashThenOnboardingThenHome() {
        val activity = LaunchApp.start().get() as CommonMainActivity
        assertEquals("splash", LaunchApp.screenOf(activity))

        var screen = LaunchApp.screenOf(activity)
        for (i in 0 until 120) {
            if (screen.startsWith("onboarding")) break
            idle(500); screen = LaunchApp.screenOf(activity)
        }
        assertEquals("onboarding-1", screen)
        idle(100)
        val pager = activity.findViewById<ViewPager2>(com.github.cyvirel.base.R.id.pager)
        assertEquals(3, pager.adapter!!.itemCount)
        assertTrue(activity.supportFragmentManager.fragments.any { it is OnboardingFirst1Fragment })

        // the auto timer moves the first pages; the last one waits for Continue
        for (i in 0 until 60) {
            if (screen == "onboarding-last") break
            idle(500); screen = LaunchApp.screenOf(activity)
        }
        assertEquals("onboarding-last", screen)
        val next = activity.findViewById<View>(R.id.button_continue)!!
        assertEquals(View.VISIBLE, next.visibility)

        LaunchApp.tap(next)
        for (i in 0 until 60) {
            if (screen == "home") break
            idle(500); screen = LaunchApp.screenOf(activity)
        }
        assertEquals("home", screen)
        assertTrue(activity.findViewById<View>(R.id.app_toolbar)!!.isShown)
        for (tile in listOf(R.id.traffic_ticket_help_layout, R.id.traffic_guide_layout, R.id.nearby_layout, R.id.escape_tales_layout,
                R.id.location_finder_layout, R.id.head_up_display_layout, R.id.ai_assistant_layout))
            assertTrue(activity.findViewById<View>(tile)!!.isShown)
    }
}
