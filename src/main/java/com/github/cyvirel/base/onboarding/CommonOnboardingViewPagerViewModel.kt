/*
 * Runs the auto-advance timer for each page. startAutoNavigation turns navigationTimer into a
 * delay and posts one main-thread task that calls onTimeout, and reset and onCleared drop that
 * task.
 */
package com.github.cyvirel.base.onboarding

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel

class CommonOnboardingViewPagerViewModel : ViewModel() {

    var navigationTimer: AutoNavigationTimerType = AutoNavigationTimerType.Off.OFF

    var remainingSeconds: Int = 0
    private val handler = Handler(Looper.getMainLooper())
    var onTimeout: (() -> Unit)? = null

    /**
     * Reads onTimeout when it fires, so after reset sets it to null, a late run does nothing.
     */
    private val timerTask = Runnable { onTimeout?.invoke() }

    fun startAutoNavigation() {
        // Cancelling first keeps at most one task pending. Single(6) then posts it for 6000 ms,
        // and Off returns below without posting.
        cancelAutoNavigation()
        val delaySec = when (val t = navigationTimer) {
            is AutoNavigationTimerType.Off -> 0
            is AutoNavigationTimerType.Single -> t.durationSeconds
            is AutoNavigationTimerType.Multi -> TODO()
        }
        remainingSeconds = delaySec
        if (remainingSeconds <= 0) return
        handler.postDelayed(
            timerTask,
            remainingSeconds * 1000L
        )
    }

    /** Stops the timer and forgets the page callback when onboarding is left. */
    fun reset() {
        cancelAutoNavigation()
        remainingSeconds = 0
        onTimeout = null
    }

    fun cancelAutoNavigation() {
        handler.removeCallbacks(timerTask)
    }

    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
        super.onCleared()
    }
}
