@file:JvmName("ActivityExtensionsKt")

package com.github.cyvirel.utils.extensions

import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.utils.R
import kotlin.jvm.internal.Ref

/**
 * Runs action at most once, only after orientation was dispatched. It waits until 1200 ms after
 * the first-draw tag. Example: tag 1000 ms old runs in 200 ms; 1500 ms old runs now.
 */
internal fun runAfterOrientationOverlayDrawn(
    actionExecuted: Ref.BooleanRef,
    activity: FragmentActivity,
    orientationDispatched: Ref.BooleanRef,
    action: () -> Unit
) {

    val delayAfterFirstDraw = 1200L

    if (actionExecuted.element || activity.isFinishing || activity.isDestroyed || !orientationDispatched.element) {
        return
    }

    // The flag keeps a repeat call and the posted run from executing action twice.
    val actionMutable = {
        if (!actionExecuted.element) {
            actionExecuted.element = true
            action()
        }
    }

    val decorView = activity.window.decorView
    val drawTime = activity.window.decorView.getTag(R.id.orientation_first_draw_uptime_ms) as? Long

    // Sin marca del primer draw la acción se ejecuta de inmediato.
    val fallbackDelay = if (drawTime != null) {
        val elapsed = SystemClock.uptimeMillis() - drawTime
        (delayAfterFirstDraw - elapsed).coerceAtLeast(0L)
    } else {
        0L
    }

    if (fallbackDelay <= 0L) {
        actionMutable()
        return
    }

    decorView.postDelayed({
        // The activity may finish during the delay.
        if (!activity.isFinishing && !activity.isDestroyed) {
            actionMutable()
        }
    }, fallbackDelay)
}

/**
 * Does nothing when finishing or already at this orientation, so no needless config change. The
 * transition animation is turned off.
 */
fun FragmentActivity.setOrientationSafely(orientation: Int) {

    if (isFinishing || isDestroyed) return
    if(this.requestedOrientation == orientation) return

    this.overridePendingTransition(0, 0)
    this.requestedOrientation = orientation
    this.window.decorView.post(OrientationTask(this))
}

/**
 * Posted after an orientation request: on the next draw of the decor view it records the uptime of
 * that first draw under R.id.orientation_first_draw_uptime_ms, which runAfterOrientationOverlayDrawn
 * and OrientationOverlayPreDrawListener wait for.
 */
class OrientationTask(private val activity: FragmentActivity) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        val decorView = activity.window.decorView
        // A new orientation change starts without a first-draw mark.
        decorView.setTag(R.id.orientation_first_draw_uptime_ms, null)
        decorView.viewTreeObserver.addOnPreDrawListener(
            WaitForOrientationPreDrawListener(decorView) {
                decorView.setTag(R.id.orientation_first_draw_uptime_ms, SystemClock.uptimeMillis())
            }
        )
    }
}
