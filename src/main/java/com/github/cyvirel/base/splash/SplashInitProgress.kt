/*
 * Holds splash loading progress as a value from 0 to 100, exposed both as a volatile Int and as a
 * StateFlow. Every write runs on the main thread, either directly or posted through mainHandler.
 * setProgress and the animation only ever raise the value, and reset is the one way back to zero.
 * animateTo steps toward a target in 80 ms ticks on that same handler.
 */
package com.github.cyvirel.base.splash

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Lightweight StateFlow-based progress for UI observation of splash init progress.
 */
object SplashInitProgress {
    private val progressFlow = MutableStateFlow(0)
    val progressStateFlow: StateFlow<Int> = progressFlow.asStateFlow()

    @Volatile
    var progress: Int = 0
        private set

    val mainHandler = Handler(Looper.getMainLooper())

    fun setProgress(value: Int) {
        val clamped = value.coerceIn(0, 100)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (clamped > progress) {
                progress = clamped
                progressFlow.value = clamped
            }
        } else {
            mainHandler.post { if (clamped > progress) {
                progress = clamped
                progressFlow.value = clamped
            } }
        }
    }

    /**
     * Cancels any running animation and sets progress back to zero on the main thread.
     */
    fun reset() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Clearing every pending post on mainHandler stops a running animation's next tick and
            // any queued setProgress before the value is zeroed.
            mainHandler.removeCallbacksAndMessages(null)
            progress = 0
            progressFlow.value = 0
        } else {
            mainHandler.post {
                mainHandler.removeCallbacksAndMessages(null)
                progress = 0
                progressFlow.value = 0
            }
        }
    }

    /**
     * Smoothly animate progress from current to [target] over [durationMs].
     * Only moves forward; stops if progress was raised externally.
     */
    fun animateTo(target: Int, durationMs: Long) {
        if (Looper.myLooper() == Looper.getMainLooper()) animateToInternal(target, durationMs)
        else mainHandler.post(object : Runnable {
            override fun run() {
                this@SplashInitProgress.animateToInternal(target, durationMs)
            }
        })
    }

    private val ANIMATE_STEP_MS = 80L

    private fun animateToInternal(target: Int, durationMs: Long) {
        val clampedTarget = target.coerceIn(0, 100)
        val startProgress = progress
        // Returns without touching queued ticks, so an earlier animation toward a higher target
        // keeps running.
        if (startProgress >= clampedTarget) return

        // Cancels a previous animation's pending tick so two animations never interleave.
        mainHandler.removeCallbacksAndMessages(null)

        // An 800 ms duration gives 10 steps, so going from 20 to 100 adds 8 per tick: 28, 36 and
        // so on up to 100. Durations under 80 ms give a single step straight to the target.
        val steps = (durationMs / ANIMATE_STEP_MS).toInt().coerceAtLeast(1)
        var step = 0

        val startValue = startProgress
        val delta = (clampedTarget - startProgress).toFloat() / steps

        val tickRunnable = object : Runnable {
            override fun run() {
                step++
                val nextValue = (startValue + delta * step).toInt()
                // Never lowers a value that setProgress raised in the meantime.
                if (nextValue > progress) {
                    progress = nextValue.coerceAtMost(clampedTarget)
                    progressFlow.value = progress
                }
                // Stops after the last step, or as soon as progress has reached the target by any
                // means.
                if (step < steps && progress < clampedTarget) {
                    mainHandler.postDelayed(this, ANIMATE_STEP_MS)
                }
            }
        }

        mainHandler.post(tickRunnable)
    }
}
