/*
 * Robolectric tests of RemoteNotification, built from a config and an optional fetch function that
 * returns a Resource. When the feature is enabled, it launches a job, and the tests wait for that
 * job to end before reading alarms from the shadow AlarmManager. The broadcast saved in each
 * scheduled PendingIntent carries the title and notification id, which the tests pass straight to
 * NotificationReceiver or compare slot by slot. setUp clears the remote config singletons before
 * wiring the application contexts and a config with remote_notification_enabled on; they are
 * cleared again after each test.
 */
package com.gitlab.dalrevio

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.github.cyvirel.json_api.model.Resource
import com.github.cyvirel.utils.configs.RemoteConfigApp
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.evvelia.ContextShare
import com.gitlab.dalrevio.model.NotificationData
import com.gitlab.dalrevio.model.RemoteNotificationConfig
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * RemoteNotification with remote_notification_enabled on: a failed fetch (no backend here) sets no
 * alarm; a fetched text gets a weekly alarm whose broadcast NotificationReceiver turns into a
 * notification; after a boot the restore receiver sets the stored alarms again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteNotificationTest {
    private lateinit var app: Application
    /**
     * Shared by every test; the first one expects RemoteNotificationManager to read back a value
     * equal to it.
     */
    private val config = RemoteNotificationConfig("test-project", android.R.drawable.ic_dialog_info, android.app.Activity::class.java)

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        ContextShare.appContext = app
        LocalDatabase.appContext = app
        // Must come before the next two lines, so init builds the singleton from this test's
        // defaults rather than an earlier test's.
        resetRemoteConfig()
        RemoteConfigApp.instance = RemoteConfigApp(app, mapOf("remote_notification_enabled" to true))
        RemoteConfigUtils.getInstance().init(app, null)
    }

    /** Other tests initialise the remote config singleton with their own defaults. */
    @After
    fun resetRemoteConfig() {
        // The field is private and static, so reflection clears it with a null receiver; if it is
        // renamed, getDeclaredField throws.
        RemoteConfigUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        RemoteConfigApp.instance = null
    }

    /**
     * A getter, so each read reflects alarms set or cancelled since the last read.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms

    /**
     * Blocks until the fetch job ends and fails after 60 seconds. job!! throws if no job was
     * launched, as happens when the feature is disabled.
     */
    private fun RemoteNotification.await() = runBlocking { withTimeout(60_000) { job!!.join() } }

    @Test
    fun withoutBackend_storesConfigAndSchedulesNothing() {
        RemoteNotification(config).await()
        assertEquals(config, RemoteNotificationManager().remoteNotificationConfig)
        assertTrue(alarms.isEmpty())
    }

    @Test
    fun fetchedText_getsWeeklyAlarmThatShowsTheNotification() {
        val text = NotificationData("7", mapOf("en" to "Speed check"), mapOf("en" to "Radar ahead"))
        // The lambda takes the place of the fetch, so this one text is what gets scheduled.
        RemoteNotification(config) { Resource.Success(listOf(text), null, null) }.await()

        assertEquals(1, alarms.size)
        val alarm = alarms.single()
        val fireAt = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        // Calendar.SUNDAY is 1: a single text takes the Sunday 10:00 slot, and that time is
        // checked to lie in the future.
        assertEquals(Calendar.SUNDAY, fireAt.get(Calendar.DAY_OF_WEEK))
        assertEquals(10, fireAt.get(Calendar.HOUR_OF_DAY))
        assertTrue(alarm.triggerAtMs > System.currentTimeMillis())
        val broadcast = shadowOf(alarm.operation).savedIntent
        assertEquals("com.gitlab.dalrevio.SHOW_NOTIFICATION", broadcast.action)
        assertEquals("Speed check", broadcast.getStringExtra("title"))
        assertEquals(7, broadcast.getIntExtra("notification_id", -1))

        // The receiver is called directly with the saved broadcast; the text's id "7" becomes
        // notification id 7.
        NotificationReceiver().onReceive(app, broadcast)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(7)
        assertNotNull(shown)
        assertEquals("Radar ahead", shadowOf(shown).contentText)
        // The receiver sets next week's alarm for the same text.
        assertEquals(1, alarms.size)
    }

    @Test
    fun afterBoot_restoreReceiverSetsTheStoredAlarmsAgain() {
        val text = NotificationData("3", mapOf("en" to "Trip"), mapOf("en" to "Drive safe"))
        RemoteNotification(config) { Resource.Success(listOf(text), null, null) }.await()
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancelling leaves only stored state, so any alarm seen next can come only from the
        // restore receiver.
        alarmManager.cancel(alarms.single().operation)
        assertTrue(alarms.isEmpty())

        NotificationScheduleRestoreReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals("Trip", shadowOf(alarms.single().operation).savedIntent.getStringExtra("title"))
    }

    @Test
    fun disabledByRemoteConfig_fetchesAndSchedulesNothing() {
        resetRemoteConfig()
        RemoteConfigApp.instance = RemoteConfigApp(app, mapOf("remote_notification_enabled" to false))
        RemoteConfigUtils.getInstance().init(app, null)
        var fetched = false
        // The lambda records whether it was called. With the flag off, the constructor neither
        // fetches nor starts a job.
        val notification = RemoteNotification(config) { fetched = true; Resource.Success(emptyList(), null, null) }
        assertEquals(null, notification.job)
        assertEquals(false, fetched)
        assertTrue(alarms.isEmpty())
    }

    @Test
    fun eightTexts_oneAWeekdayFromSundayAt10_theEighthAnHourLater_andANewListReplacesTheAlarms() {
        val texts = (1..8).map { NotificationData("$it", mapOf("en" to "T$it"), mapOf("en" to "D$it")) }
        RemoteNotification(config) { Resource.Success(texts, null, null) }.await()
        val slots = alarms.associate { alarm ->
            val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
            shadowOf(alarm.operation).savedIntent.getStringExtra("title") to (at.get(Calendar.DAY_OF_WEEK) to at.get(Calendar.HOUR_OF_DAY))
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so T1 to T7 take one day each at
        // 10:00; for example, T3 gets (3, 10), Tuesday. T8 wraps round to Sunday, an hour later.
        assertEquals((1..7).associate { "T$it" to (it to 10) } + ("T8" to (Calendar.SUNDAY to 11)), slots)

        RemoteNotification(config) { Resource.Success(texts.take(1), null, null) }.await()
        // A second fetch with one text leaves only its alarm, so the earlier seven were cancelled.
        assertEquals(listOf("T1"), alarms.map { shadowOf(it.operation).savedIntent.getStringExtra("title") })
    }
}
