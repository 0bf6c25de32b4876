/*
 * Each test drives one object of the utils layer and asserts on what it hands back, stores or
 * records: preferences, remote config, consent, usage time, the messaging token and the Adjust
 * start. setUp must run before each test because these objects keep their context and singletons
 * in process-wide statics. It clears the remote-config singleton and points ContextShare and
 * LocalDatabase at the test's application. Callbacks are delivered through the main looper, so a
 * test calls idle() before it reads anything a callback set.
 */
package com.github.cyvirel.utils

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.adjust.sdk.Adjust
import com.github.cyvirel.adjust.AdjustManager
import com.github.cyvirel.utils.adjust.AdjustCallback
import com.github.cyvirel.utils.analytics.UserUsedTimerManager
import com.github.cyvirel.utils.callbacks.TaskCompleteCallback
import com.github.cyvirel.utils.configs.RemoteConfigApp
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.service.FirebaseTokenManager
import com.github.cyvirel.utils.setting.ConsentCheckResult
import com.github.cyvirel.utils.setting.ConsentShowResult
import com.github.cyvirel.utils.setting.ConsentUtils
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.evvelia.ContextShare
import com.github.evvelia.ContextShareLifecycleCallbacks
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The utils layer's own jobs as the app start uses them (preferences, remote config, consent, usage time,
 * messaging token, Adjust start); the Firebase, UMP and Adjust stand-ins under it only answer.
 */
@RunWith(RobolectricTestRunner::class)
// A plain Application: the app's own start (RadarApplication) would begin remote config with its defaults.
@Config(application = Application::class)
class UtilsStandInsTest {
    /**
     * Assigned in setUp; being lateinit, reading it before setUp has run throws.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Static state outlives a test class: start from a remote config no earlier app start began.
        RemoteConfigUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // LocalDatabase.appContext is set as well, since the preference reads and writes below go
        // through that context.
        ContextShare.appContext = app
        LocalDatabase.appContext = app
        app.registerActivityLifecycleCallbacks(ContextShareLifecycleCallbacks())
    }

    /**
     * Runs every task queued on the main looper at the current fake time; no posted callback fires
     * until this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun localDatabase_readsBackUnderEveryCallForm() {
        LocalDatabase.putLong(42L, "t_long")
        LocalDatabase.putString("x", "t_string")
        LocalDatabase.save(true, "t_bool")
        assertEquals(42L, LocalDatabase.get("t_long", DefaultValue.LongDefault(), PreferenceType.Config))
        // The NullDefault.instance form is used here and the bare NullDefault object on the last
        // line, so both are accepted as a null default.
        assertEquals("x", LocalDatabase.get(key = "t_string", config = PreferenceType.Config.config, defaultValue = DefaultValue.NullDefault.instance))
        assertEquals(true, LocalDatabase.get(key = "t_bool", default = DefaultValue.BooleanDefault(false), type = PreferenceType.Config))
        // A key never written, with a null default, reads back as null rather than throwing.
        assertEquals(null, LocalDatabase.get("t_missing", DefaultValue.NullDefault, PreferenceType.Config))
    }

    @Test
    fun remoteConfig_answersTheDefaultsAfterTheFetchCompletes() {
        // The map given here is what the getters below are expected to return once the fetch has
        // finished.
        RemoteConfigApp.instance = RemoteConfigApp(app, mapOf("flag" to true, "name" to "radar", "count" to 7L))
        var result: Boolean? = null
        RemoteConfigUtils.getInstance().init(app, object : TaskCompleteCallback {
            override fun onCompleted(fetchSuccess: Boolean) {
                result = fetchSuccess
            }
        })
        // isInitStarted is already true when init returns, while the fetch result arrives only
        // after the looper runs (the idle below).
        assertTrue(RemoteConfigUtils.getInstance().isInitStarted)
        idle()
        assertEquals(true, result)
        assertTrue(RemoteConfigUtils.getInstance().isFetchCompleted)
        assertTrue(RemoteConfigUtils.getInstance().getBoolean("flag", false))
        assertEquals("radar", RemoteConfigUtils.getInstance().getString("name"))
        assertEquals(7L, RemoteConfigUtils.getInstance().getLong("count"))
        // A key absent from the map falls back to the default the caller passes.
        assertFalse(RemoteConfigUtils.getInstance().getBoolean("unknown", default = false))
    }

    @Test
    fun consent_notRequiredUnlessTheTestSaysSo() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The platform answer is switched by this static call, so the same activity gets both
        // answers in one test.
        UserMessagingPlatform.setConsentRequiredForTesting(false)
        var check: ConsentCheckResult? = null
        ConsentUtils.requestConsentInfo(activity) { check = it }
        idle()
        // Consent is not required, so ads may be requested and no privacy options are needed.
        assertEquals(ConsentCheckResult.Success(isRequired = false, canRequestAds = true, isPrivacyOptionsRequired = false), check)
        assertTrue(ConsentUtils.canRequestAds())

        UserMessagingPlatform.setConsentRequiredForTesting(true)
        ConsentUtils.requestConsentInfo(activity) { check = it }
        idle()
        // Required consent flips all three: ads may not be requested until the form is handled,
        // and privacy options are required.
        assertEquals(ConsentCheckResult.Success(isRequired = true, canRequestAds = false, isPrivacyOptionsRequired = true), check)
        assertFalse(ConsentUtils.canRequestAds())

        var shown: ConsentShowResult? = null
        ConsentUtils.showConsentForm { shown = it }
        idle()
        assertTrue(shown is ConsentShowResult.Success)
        // Set back to false because the flag is static, so later tests get the not-required answer
        // again.
        UserMessagingPlatform.setConsentRequiredForTesting(false)
    }

    @Test
    fun usageTimer_reportsTimeWithAndWithoutAds() {
        val analytics = FirebaseAnalytics.getInstance(app)
        // Only events logged after this count are examined, so events from earlier steps cannot
        // match.
        val before = analytics.loggedEvents.size
        UserUsedTimerManager.startOnboarding()
        // Worked numbers: 2 s run, then 3 s paused, so base_time is 2000 ms (the paused span left
        // out) and base_with_ad_time is 5000 ms (the paused span counted).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        UserUsedTimerManager.pause()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        UserUsedTimerManager.resume()
        UserUsedTimerManager.stopOnboarding()
        // single fails if the event was logged zero times or more than once.
        val event = analytics.loggedEvents.drop(before).single { it.name == "onboarding_used_time" }
        assertEquals(2000L, event.params!!.getLong("base_time"))
        assertEquals(5000L, event.params!!.getLong("base_with_ad_time"))
    }

    @Test
    fun messagingToken_isGeneratedStoredAndPassedOn() {
        var token: String? = null
        FirebaseTokenManager.syncMessageToken { token = it }
        idle()
        assertNotNull(token)
        // The token handed to the callback is the one stored under this preference key.
        assertEquals(token, LocalDatabase.get("firebase_message_token", DefaultValue.NullDefault, PreferenceType.Config))
    }

    @Test
    fun adjust_startsAndHandsOutTheAdid() {
        var adid: String? = null
        // Registered before init2 so the callback is already in the list when the adid is handed
        // out.
        AdjustCallback.callbacks.add { adid = it }
        var completed = false
        AdjustManager.init2(app, hashMapOf(5 to "tok5"), { completed = true })
        idle()
        assertTrue(completed)
        assertNotNull(adid)
        // The adid is also set as the Firebase Analytics user id.
        assertEquals(adid, FirebaseAnalytics.getInstance(app).userId)
        AdjustManager.trackEvent("evt1")
        // The token passed to trackEvent is the one the Adjust SDK records as tracked.
        assertEquals("evt1", Adjust.getTrackedEvents().last().eventToken)
    }
}
