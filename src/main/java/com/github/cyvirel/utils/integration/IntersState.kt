/*
 * The states an interstitial passes through, each with a display name; Loading stamps its start
 * from the elapsed-realtime clock unless it is given one.
 */
package com.github.cyvirel.utils.integration

import android.os.SystemClock

sealed class IntersState(val name: String) {
    data object Idle : IntersState("IDLE")
    data class Loading(val since: Long = SystemClock.elapsedRealtime()) : IntersState("LOADING")
    data class Ready(val since: Long) : IntersState("READY")
    data object Showing : IntersState("SHOWING")
    data class Dismissed(val rewarded: Boolean?) : IntersState("DISMISSED")
    data object SkippingByFrequency: IntersState("SKIPPING BY FREQUENCY")
    /**
     * The name embeds the error message, so Timeout gives "ERROR: timeout inters".
     */
    data class ErrorOccurred(val error: IntersError) : IntersState("ERROR: ${error.message}")
}
