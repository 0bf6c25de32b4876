/*
 * Tracks the status and start and end uptime of each SdkInitKey step for the debug dashboard.
 * Every key starts PENDING, the three mark methods move it on using elapsedRealtime, and
 * dashboardCards turns the map into cards. No mark call changes a COMPLETED step.
 */
package com.github.cyvirel.utils.debug

import android.os.SystemClock

object SdkInitDebugTracker {
    private data class State(
        var status: SdkInitStatus,
        var startMs: Long?,
        var endMs: Long?
    )

    /**
     * Filled with every key up front, so getValue in the mark methods never throws.
     */
    private val states = mutableMapOf<SdkInitKey, State>().apply {
        SdkInitKey.entries.forEach { key ->
            this[key] = State(status = SdkInitStatus.PENDING, startMs = null, endMs = null)
        }
    }

    fun markRunning(key: SdkInitKey) {
        val state = states.getValue(key)
        // A running or finished step keeps its start time, while a FAILED step can run again,
        // which takes a new start and clears its end.
        if (state.status == SdkInitStatus.RUNNING || state.status == SdkInitStatus.COMPLETED) {
            return
        }

        state.status = SdkInitStatus.RUNNING
        state.startMs = SystemClock.elapsedRealtime()
        state.endMs = null
    }

    fun markCompleted(key: SdkInitKey) {
        val state = states.getValue(key)
        if (state.status == SdkInitStatus.COMPLETED) {
            return
        }

        // A step marked done without markRunning gets a start taken just before its end, so its
        // duration is about zero.
        if (state.startMs == null) {
            state.startMs = SystemClock.elapsedRealtime()
        }

        state.status = SdkInitStatus.COMPLETED
        state.endMs = SystemClock.elapsedRealtime()
    }

    fun markFailed(key: SdkInitKey) {
        val state = states.getValue(key)
        // Marking FAILED again moves the end time, so only COMPLETED is final.
        if (state.status == SdkInitStatus.COMPLETED) {
            return
        }

        if (state.startMs == null) {
            state.startMs = SystemClock.elapsedRealtime()
        }

        state.status = SdkInitStatus.FAILED
        state.endMs = SystemClock.elapsedRealtime()
    }

    /**
     * One card per key for the debug panel's Analytics tab, in declaration order: the duration runs
     * to the end, or to now while the step is running; a pending key has none.
     */
    fun dashboardCards(): List<SdkInitDashboardCard> {
        val now = SystemClock.elapsedRealtime()
        return SdkInitKey.entries.map { key ->
            val state = states.getValue(key)
            val start = state.startMs
            // For example, start 1000 with no end at now 1500 gives 500 ms.
            SdkInitDashboardCard(
                title = key.displayName,
                status = state.status,
                durationMs = start?.let { (state.endMs ?: now) - it },
                backgroundColor = key.backgroundColor,
                isActive = state.status == SdkInitStatus.RUNNING,
                details = listOfNotNull(start?.let { "Started at ${formatDuration(it)} uptime" })
            )
        }
    }
}
