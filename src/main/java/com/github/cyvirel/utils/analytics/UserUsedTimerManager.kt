package com.github.cyvirel.utils.analytics

import android.os.SystemClock
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.evvelia.ContextShare

/**
 * Measures how long the user spends in each phase of the app (splash, onboarding, the way to the
 * first home screen, and named screens such as a paywall) and reports each phase once it ends as a
 * Firebase event: base_time is the time without ads, base_with_ad_time the time including the
 * time a full-screen ad covered the app (between pause and resume).
 */
object UserUsedTimerManager {

    /**
     * The phases with a fixed event. eventName is the Firebase event they are reported under.
     */
    enum class TimerMetric(val eventName: String) {
        SPLASH("splash_used_time"),
        ONBOARDING("onboarding_used_time"),

        /** From the start of the splash to the first home screen of the process. */
        FIRST_HOME("first_home_used_time")
    }

    /**
     * One running timer. elapsedRealtime is monotonic, so clock changes do not alter durations.
     */
    private class Timer(val startMs: Long = SystemClock.elapsedRealtime()) {
        var adStartMs: Long? = null
        var adTimeMs: Long = 0L

        fun pause(now: Long) {
            if (adStartMs == null) adStartMs = now
        }

        fun resume(now: Long) {
            adStartMs?.let { adTimeMs += now - it }
            adStartMs = null
        }

        /** (time without ads, time with ads) up to [now]; an ad still showing counts as ad time. */
        fun durations(now: Long): Pair<Long, Long> {
            resume(now)
            val total = now - startMs
            return (total - adTimeMs).coerceAtLeast(0L) to total
        }
    }

    private val metricTimers = mutableMapOf<TimerMetric, Timer>()
    private val namedTimers = mutableMapOf<String, Timer>()
    private var homeSeen = false

    fun startSplash() = synchronized(this) {
        start(TimerMetric.SPLASH)
        // The way to home starts with the first splash of the process.
        if (!homeSeen) start(TimerMetric.FIRST_HOME)
    }

    fun stopSplash() = stop(TimerMetric.SPLASH)

    fun startOnboarding() = synchronized(this) { start(TimerMetric.ONBOARDING) }

    fun stopOnboarding() = stop(TimerMetric.ONBOARDING)

    /**
     * The first home screen of the process ends the FIRST_HOME timer; later calls do nothing.
     */
    fun markHomeSeen() {
        synchronized(this) {
            if (homeSeen) return
            homeSeen = true
        }
        stop(TimerMetric.FIRST_HOME)
    }

    /** A full-screen ad started covering the app: every running timer starts counting ad time. */
    fun pause() = synchronized(this) {
        val now = SystemClock.elapsedRealtime()
        metricTimers.values.forEach { it.pause(now) }
        namedTimers.values.forEach { it.pause(now) }
    }

    /** The ad is gone. */
    fun resume() = synchronized(this) {
        val now = SystemClock.elapsedRealtime()
        metricTimers.values.forEach { it.resume(now) }
        namedTimers.values.forEach { it.resume(now) }
    }

    /**
     * Starts the timer of a named screen (e.g. a paywall entry point). A second start while it runs
     * keeps the first.
     */
    fun startTimer(name: String) = synchronized(this) {
        if (name !in namedTimers) namedTimers[name] = Timer()
    }

    /**
     * Stops a named timer and reports "<name>_used_time" with how many times this screen has been
     * timed so far (kept across starts).
     */
    fun stopTimer(name: String) {
        val durations = synchronized(this) {
            namedTimers.remove(name)?.durations(SystemClock.elapsedRealtime())
        } ?: return
        val countKey = "${name}_used_time_count"
        val count = LocalDatabase.get(countKey, DefaultValue.IntDefault(), PreferenceType.Config) + 1
        LocalDatabase.putConfig(count, countKey)
        UsageCountReporter(count, "${name}_used_time", durations.first, durations.second)
            .invoke(ContextShare.currentContext)
    }

    /** A start while the timer runs keeps the first start. */
    private fun start(metric: TimerMetric) {
        if (metric !in metricTimers) metricTimers[metric] = Timer()
    }

    /** Reports the metric if its timer runs; a stop without a start does nothing. */
    private fun stop(metric: TimerMetric) {
        val durations = synchronized(this) {
            metricTimers.remove(metric)?.durations(SystemClock.elapsedRealtime())
        } ?: return
        TimerMetricReporter(metric, durations.first, durations.second).invoke(ContextShare.currentContext)
    }
}
