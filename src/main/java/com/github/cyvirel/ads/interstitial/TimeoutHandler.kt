/*
 * Runs one pausable, cancellable countdown on the main looper for an interstitial and invokes a
 * callback when it expires. run() picks the duration and posts a delayed runnable. pause() removes
 * that runnable and stores the time left, measured from the saved due time. resume() posts the
 * runnable again for that remainder, and cancel() resets everything. When the timeout fires or is
 * cancelled, both this object's handlerTimeout and baseInters' handlerTimeout are cleared. The
 * callback, the due time and the remainder live on this object, so it tracks only one countdown at
 * a time.
 */
package com.github.cyvirel.ads.interstitial

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.constants.timeouts

class TimeoutHandler<T, I>(val baseInters: CommonBaseInters<T, I>) {
    private var handlerTimeout: Handler? = null
    private var onTimeoutCallback: (() -> Unit)? = null

    /**
     * This is the chosen duration, and it is read only for the log line written when the timeout
     * fires.
     */
    private var timeoutMs: Long = 0L

    // State for pause/resume
    private var remainingMs: Long = 0L
    /**
     * This is the uptime clock reading, which excludes deep sleep, at which the current countdown
     * ends. pause() subtracts the current uptime from it to get remainingMs.
     */
    private var dueAtUptimeMs: Long = 0L
    private var isPaused: Boolean = false

    // type 0 fires the timeout scheduled by run(), type 1 the one scheduled by resume()
    private class TimeoutHandlerRunnable<T, I>(private val handler: TimeoutHandler<T, I>, private val type: Int) :
        Runnable {
        /**
         * Both branches invoke the stored callback and clear the handler references. They differ
         * only in their log text.
         */
        override fun run() {
            if (type == 1) {
                TimeoutHandler.resumeTimeoutTask(handler)
            } else {
                TimeoutHandler.runTimeoutTask(handler)
            }
        }
    }

    fun run(timeoutKey: String, onTimeout: () -> Unit): Handler? {
        // If there is no current interstitial event, nothing is scheduled, null is returned and
        // the earlier state is left as it was.
        val baseIntersClass = baseInters.currentIntersEvent ?: return null

        // Prefer Remote Config, fallback to constants map, then default 15s
        val remoteValueMs = RemoteConfigUtils.getInstance().getLong(timeoutKey)
        // A remote value of 0 counts as unset. For example, remote 0 with no entry in timeouts
        // gives 15000 ms.
        val chosenMs: Long = when {
            remoteValueMs != 0L -> remoteValueMs
            timeouts[timeoutKey] != null -> timeouts[timeoutKey]!!
            else -> 15000L
        }

        // Save state for pause/resume
        onTimeoutCallback = onTimeout
        timeoutMs = chosenMs
        remainingMs = chosenMs
        dueAtUptimeMs = SystemClock.uptimeMillis() + chosenMs

        // Start timer
        isPaused = false
        // A new main-looper Handler is created for each run, so the callback runs on the main
        // thread and removeCallbacksAndMessages(null) drops only this Handler's posts.
        handlerTimeout = Handler(Looper.getMainLooper())
        handlerTimeout?.postDelayed(TimeoutHandlerRunnable(this, 0), chosenMs)

        Log.d(
            TAG,
            "Timeout handler started with timeout: $chosenMs ms for event: ${baseIntersClass.javaClass.simpleName}",
            null
        )
        return handlerTimeout
    }

    /**
     * Pause is a no-op if already paused.
     */
    fun pause() {
        if (isPaused) {
            Log.d(TAG, "pause() called but already paused; nothing to do.", null)
            return
        }
        val now = SystemClock.uptimeMillis()
        // If nothing is pending (never started, already fired or cancelled), there is nothing to
        // pause.
        if (handlerTimeout == null) {
            Log.d(TAG, "pause() called but no active handler; nothing to pause.", null)
            return
        }
        // Remove pending timeout and compute remaining time
        handlerTimeout?.removeCallbacksAndMessages(null)
        handlerTimeout = null

        // For example, a countdown due at 16000 and paused at 10000 leaves 6000 ms. A pause after
        // the due time clamps to 0, which resume() treats as already expired.
        remainingMs = (dueAtUptimeMs - now).coerceAtLeast(0L)
        isPaused = true
        Log.d(TAG, "Timeout paused. Remaining: ${remainingMs} ms", null)
    }

    /**
     * Resume is a no-op if not paused.
     */
    fun resume() {
        if (!isPaused) {
            Log.d(TAG, "resume() called but handler is not paused; nothing to do.", null)
            return
        }
        // If time is already up when resuming, fire immediately.
        if (remainingMs <= 0L) {
            Log.d(TAG, "resume() remaining <= 0; firing timeout immediately.", null)
            // This fires synchronously on the caller's thread instead of posting to the handler.
            onTimeoutCallback?.invoke()
            handlerTimeout = null
            baseInters.handlerTimeout = null
            isPaused = false
            return
        }

        // Schedule a new countdown with the remaining time
        handlerTimeout = Handler(Looper.getMainLooper())
        handlerTimeout?.postDelayed(TimeoutHandlerRunnable(this, 1), remainingMs)
        // The due time is recomputed here so that a later pause() measures from this resume.
        dueAtUptimeMs = SystemClock.uptimeMillis() + remainingMs
        isPaused = false
        Log.d(TAG, "Timeout resumed with remaining: $remainingMs ms", null)
    }

    /**
     * This returns the object to idle. Afterwards pause() and resume() both do nothing until run()
     * is called again.
     */
    fun cancel() {
        handlerTimeout?.removeCallbacksAndMessages(null)
        handlerTimeout = null
        isPaused = false
        remainingMs = 0L
        dueAtUptimeMs = 0L
        onTimeoutCallback = null
        baseInters.handlerTimeout = null
    }

    companion object {
        private const val TAG = "ADH_Inters"

        @JvmStatic
        fun <T, I> runTimeoutTask(handler: TimeoutHandler<T, I>) {
            Log.d(TAG, "The inters timeout : ${handler.timeoutMs}", null)
            handler.onTimeoutCallback?.invoke()
            handler.handlerTimeout = null
            handler.baseInters.handlerTimeout = null
            Log.d(TAG, "Timeout handler cleared after timeout", null)
        }

        @JvmStatic
        fun <T, I> resumeTimeoutTask(handler: TimeoutHandler<T, I>) {
            Log.d(TAG, "The inters timeout : ${handler.timeoutMs} (resumed)", null)
            handler.onTimeoutCallback?.invoke()
            handler.handlerTimeout = null
            handler.baseInters.handlerTimeout = null
            Log.d(TAG, "Timeout handler cleared after timeout (resumed)", null)
        }
    }
}
