/*
 * Measures foreground time across app launches and sends one Adjust event once the total reaches a
 * remote threshold. init must run first: it checks the remote flag, registers with the process
 * lifecycle and loads the saved total. Each onStart marks a session start; each onStop adds the
 * elapsed time, saves it and checks the threshold. The running total and the sent flag live in the
 * "ADH_Library" shared preferences.
 */
package com.github.cyvirel.ads.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.github.cyvirel.utils.configs.RemoteConfigUtils

/**
 * Time since boot, including deep sleep, so wall clock changes do not distort session lengths.
 */
fun nowMs() = SystemClock.elapsedRealtime()

class UsageTimer(val context: Context) : DefaultLifecycleObserver {
    private var sessionStartTime: Long = 0
    // Milliseconds; restored from preferences by init, otherwise starting at 0.
    private var totalTimeInApp: Long = 0

    private var TOTAL_TIME_IN_APP = "total_time_in_app"
    private val USAGE_TIMER_THRESHOLD = "usage_timer_threshold"
    private val USAGE_TIMER_EVENT_ID = "usage_timer_event_id"
    private val USAGE_TIME_EVENT_SENT_BEFORE = "usage_time_event_sent_before"

    private val sharedPref by lazy { sharedPrefFor(this) }

    companion object {
        /** The preferences the timer keeps its totals in (the lazy initialiser of sharedPref). */
        fun sharedPrefFor(timer: UsageTimer): SharedPreferences =
            timer.context.getSharedPreferences("ADH_Library", Context.MODE_PRIVATE)
    }

    // Compares whole seconds, so 59,999 ms counts as 59. With an empty event ID nothing is sent or
    // flagged, so the check repeats at the next stop; revenue is cumulative_cpm from these
    // preferences / 1000.
    fun checkAndSendEvent() {
        val threshold =
            RemoteConfigUtils.getInstance().getLong(USAGE_TIMER_THRESHOLD) // in seconds
        val eventSentBefore = sharedPref.getBoolean(USAGE_TIME_EVENT_SENT_BEFORE, false)

        if (totalTimeInApp / 1000 >= threshold && !eventSentBefore) {
            val eventId = RemoteConfigUtils.getInstance().getString(USAGE_TIMER_EVENT_ID)
            if (eventId.isNotEmpty()) {
                val revenue =
                    sharedPref.getLong("cumulative_cpm", 0).toDouble() / 1000.toDouble()
                val adjustEvent = AdjustEvent(eventId)
                adjustEvent.setRevenue(revenue, "USD")
                Adjust.trackEvent(adjustEvent)
                sharedPref.edit { putBoolean(USAGE_TIME_EVENT_SENT_BEFORE, true) }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        // App is in the foreground
        sessionStartTime = nowMs()
    }

    // Adds the time since the last onStart and saves after every stop, so the total carries over
    // to later launches.
    override fun onStop(owner: LifecycleOwner) {
        // App is in the background
        val sessionDuration = nowMs() - sessionStartTime
        totalTimeInApp += sessionDuration
        sharedPref.edit { putLong(TOTAL_TIME_IN_APP, totalTimeInApp) }
        checkAndSendEvent()
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    // When disabled no observer is registered, so onStop never runs and no time is counted.
    fun init() {
        val isTimeEnabled =
            RemoteConfigUtils.getInstance().getBoolean("enable_usage_time_event", false)
        if (!isTimeEnabled) return

        // Register this class as a lifecycle observer
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Initialize the totalTimeInApp from shared preferences
        totalTimeInApp = sharedPref.getLong(TOTAL_TIME_IN_APP, 0)
    }
}
