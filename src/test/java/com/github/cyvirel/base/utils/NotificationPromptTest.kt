package com.github.cyvirel.base.utils

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import com.bridatro.maps.gpslocation.apps.LaunchApp
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity
import com.github.cyvirel.base.main.MainActivityState
import com.github.cyvirel.utils.analytics.SessionAnalyticsManager
import com.github.cyvirel.utils.analytics.SessionType
import com.github.cyvirel.utils.configs.RemoteConfigApp
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.zenberix.common.CommonPermissionActivity
import com.github.zenberix.common.CommonPermissionProvider
import com.gitlab.dalrevio.NotificationReceiver
import com.gitlab.dalrevio.RemoteNotificationManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The notification permission prompt at the moment remote config names (notif_permission,
 * notification_permission_session_count / nth_home_seen); the home check ends only with a final answer,
 * then notifyCheckComplete: a granted prompt on home starts the remote notifications, whose alarm shows a
 * notification that opens the app and logs the click.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NotificationPromptTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // one prompt per process: each test starts as a fresh process would
        setStatic("cachedConfig", null)
        setStatic("permissionRequested", false)
        MainActivityState.isNotificationPermissionHomeChecked = false
        MainActivityState.isNotificationPermissionNavigationChecked = false
    }

    /** Remote config is a process-wide singleton that the app sets up before @Before: the next test's app sets it up afresh. */
    @After
    fun resetRemoteConfig() {
        RemoteConfigUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        RemoteConfigApp.instance = null
    }

    private fun setStatic(name: String, value: Any?) =
        PostNotificationPermissionUtils::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun events() = FirebaseAnalytics.getInstance(app).loggedEvents.map { it.name }

    private fun nextPermissionScreen() = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.component?.className == CommonPermissionActivity::class.java.name }

    @Test
    fun thirdHomeView_prompts_andAGrantSchedulesTheRemoteNotification() {
        // the app's own remote-config defaults: notif_permission home, notification_permission_nth_home_seen 3
        val activity = LaunchApp.start().get()
        LaunchApp.toHome(activity)
        repeat(2) {
            assertNull("no prompt before the third home view", nextPermissionScreen())
            idle(350)
            LaunchApp.tap(activity.findViewById(R.id.traffic_ticket_help_layout))
            idle()
            LaunchApp.closeShownAd() // a menu click's interstitial, if one came
            (activity as MainActivity).onBackPressedDispatcher.onBackPressed()
            idle()
        }

        val request = nextPermissionScreen()
        assertNotNull("the third home view asks for the notification permission", request)
        val screen = Robolectric.buildActivity(CommonPermissionActivity::class.java, request).setup().get()
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertTrue(events().contains("permission_post_notification_granted"))

        // notifyCheckComplete(true) started RemoteNotification, which schedules the backend's /notification texts
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        for (i in 0 until 100) if (alarms.scheduledAlarms.isEmpty()) { Thread.sleep(50); idle(100) }
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.getStringExtra("title") == "Drive safe" }
        assertEquals(MainActivity::class.java, RemoteNotificationManager().remoteNotificationConfig!!.clickClass)

        NotificationReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(shadowOf(alarm.operation).savedIntent.getIntExtra("notification_id", -1))
        assertNotNull(shown)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        idle()
        assertTrue(events().contains("remote_notification_clicked"))
    }

    @Test
    fun homePrompt_waitsForTheSessionAndHomeCounts_andAsksOncePerProcess() {
        Robolectric.setupContentProvider(CommonPermissionProvider::class.java, "com.bridatro.maps.gpslocation.apps.zenberix")
        resetRemoteConfig()
        RemoteConfigApp.instance = RemoteConfigApp(app, mapOf(
            "notif_permission" to "Home",
            "notification_permission_session_count" to 2,
            "notification_permission_nth_home_seen" to 2
        ))
        RemoteConfigUtils.getInstance().init(app, null)
        val utils = PostNotificationPermissionUtils(app)
        val results = mutableListOf<Boolean>()
        LocalDatabase.appContext = app
        SessionAnalyticsManager.recordSession(SessionType.SPLASH)
        assertEquals(1, SessionAnalyticsManager.getSessionCount(SessionType.SPLASH))
        utils.requestIfNeeded(5) { results += it }              // too few sessions: no answer yet
        SessionAnalyticsManager.recordSession(SessionType.SPLASH)
        utils.requestIfNeeded(1) { results += it }              // too few home views: no answer yet
        utils.checkOnboardingPermission(2) { results += it }    // the target is home, not onboarding
        assertEquals(listOf(false), results)
        assertNull(nextPermissionScreen())

        utils.requestIfNeeded(2) { results += it }              // the second home view asks
        assertNotNull(nextPermissionScreen())
        utils.requestIfNeeded(3) { results += it }              // asked once per process; that prompt gives the answer
        assertEquals(listOf(false), results)
        assertNull(nextPermissionScreen())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        utils.requestIfNeeded(0) { results += it }              // already granted: true at once
        assertEquals(listOf(false, true), results)
    }
}
