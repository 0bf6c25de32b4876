/*
 * Checks, under Robolectric, how SplashViewModel decides whether onboarding shows and which
 * completion event it emits. Each case goes through frequency(), which sets the
 * onboarding_frequency remote-config default, stores a last-shown time and clears the view model's
 * static cached decision, so shouldShowOnboarding computes afresh. reset() runs after each test
 * and restores the config defaults, subscription flag, app type and cached decision, because all
 * of them are process-wide and would leak into the next test. Within onboardingFrequency each
 * assert depends on the setup call just before it, so the order of the lines matters.
 */
package com.github.cyvirel.base.splash

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.bridatro.maps.gpslocation.apps.utils.RemoteUtils
import com.github.cyvirel.base.application.AppType
import com.github.cyvirel.base.utils.AppTypeManager
import com.github.cyvirel.utils.analytics.SessionAnalyticsManager
import com.github.cyvirel.utils.analytics.SessionType
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The splash's rules: whether onboarding shows (remote config onboarding_frequency) and which next screen it asks for. */
@RunWith(RobolectricTestRunner::class)
class SplashRulesTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000, used to put the last-shown time
     * two days back.
     */
    private val day = 24 * 60 * 60 * 1000L

    private fun frequency(value: String, lastShown: Long) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteUtils.defaultRemoteConfig + ("onboarding_frequency" to value))
        LocalDatabase.putLong(lastShown, "onboarding_last_shown_time")
        // Without this, shouldShowOnboarding keeps returning its first cached answer, as the check
        // after the upper-case case shows.
        forgetDecision()
    }

    private fun forgetDecision() {
        // The null receiver in set works only because the field is static.
        SplashViewModel::class.java.getDeclaredField("cachedOnboardingShown").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun reset() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteUtils.defaultRemoteConfig)
        SubscriptionUtils.subscriptionStatus = false
        AppTypeManager.appType = AppType.Ads()
        forgetDecision()
    }

    @Test
    fun onboardingFrequency() {
        val now = System.currentTimeMillis()
        // Traced cases: none gives false; always gives true even when just shown; once gives true
        // only with a zero stored time; daily gives false at now and true two days back; the
        // upper-case value with a zero time also gives true.
        frequency("none", 0); assertFalse(SplashViewModel.shouldShowOnboarding())
        frequency("always", now); assertTrue(SplashViewModel.shouldShowOnboarding())
        frequency("once", 0); assertTrue(SplashViewModel.shouldShowOnboarding())
        frequency("once", now); assertFalse(SplashViewModel.shouldShowOnboarding())
        frequency("daily", now); assertFalse(SplashViewModel.shouldShowOnboarding())
        frequency("daily", now - 2 * day); assertTrue(SplashViewModel.shouldShowOnboarding())
        frequency("DAILY", 0); assertTrue(SplashViewModel.shouldShowOnboarding())
        // the first answer stands for the process
        LocalDatabase.putLong(now, "onboarding_last_shown_time"); assertTrue(SplashViewModel.shouldShowOnboarding())
        // A subscribed user gets false even with always and nothing stored.
        frequency("always", 0); SubscriptionUtils.subscriptionStatus = true
        assertFalse(SplashViewModel.shouldShowOnboarding())
    }

    /**
     * Builds a fresh view model each call and asks for the next screen twice, so a result of size
     * one shows the repeated request emits nothing more.
     */
    private fun nextScreen(): List<SplashViewModel.SplashCompletionEvent> {
        val vm = SplashViewModel(RuntimeEnvironment.getApplication())
        val events = mutableListOf<SplashViewModel.SplashCompletionEvent>()
        vm.viewModelScope.launch { vm.eventFlow.collect { events += it } }
        // Idling before the requests lets the collector start before any event is sent.
        shadowOf(Looper.getMainLooper()).idle()
        vm.requestNextScreen()
        vm.requestNextScreen()
        shadowOf(Looper.getMainLooper()).idle()
        return events
    }

    @Test
    fun nextScreenChoice() {
        // With the default Ads app type, the first screen is Direct and waits for the paywall.
        frequency("always", 0)
        val ads = nextScreen()
        assertEquals(1, ads.size)
        assertTrue(ads[0] is SplashViewModel.SplashCompletionEvent.Direct)
        assertTrue(ads[0].waitPaywall)

        // a NoAds user who finished onboarding waits for the paywall and skips onboarding
        AppTypeManager.appType = AppType.NoAds()
        SessionAnalyticsManager.recordSession(SessionType.ONBOARDING_FINISH)
        // The cached decision from the first nextScreen call would otherwise still be used.
        forgetDecision()
        // single() fails if zero or several events arrive.
        val noAds = nextScreen().single()
        assertTrue(noAds is SplashViewModel.SplashCompletionEvent.WithPaywall)
        assertFalse(noAds.waitPaywall)
    }
}
