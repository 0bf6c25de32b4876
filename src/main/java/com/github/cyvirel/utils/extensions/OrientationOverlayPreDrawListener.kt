/*
 * A pre-draw listener that waits for the first-draw uptime mark that OrientationTask's listener
 * stores on target. Once the mark appears, it unregisters itself, calls onOrientationDrawn and
 * schedules a back press on the activity for delayMillis after that first draw. It returns true on
 * every pass, so drawing is never held back.
 */
package com.github.cyvirel.utils.extensions

import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.utils.R

class OrientationOverlayPreDrawListener (
    val target: View,
    val delayMillis: Long,
    val activity: FragmentActivity,
    val onOrientationDrawn: () -> Unit,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {

        val viewTreeObserver = target.viewTreeObserver

        // When the observer is no longer alive, nothing is done and the frame draws.
        if (!viewTreeObserver.isAlive) {
            return true
        }

        val hasPreviousOrientationDraw = target.getTag(R.id.orientation_first_draw_uptime_ms) != null

        // Until the mark appears, the listener stays registered and checks again on every
        // pre-draw.
        if (!hasPreviousOrientationDraw) {
            // Aún no hay marca del primer draw tras el cambio de orientación.
            return true
        }

        // Removing the listener before the callback makes this block run only once.
        viewTreeObserver.removeOnPreDrawListener(this)
        onOrientationDrawn()

        val drawTime = target.getTag(R.id.orientation_first_draw_uptime_ms) as? Long

        // For example, with delayMillis 1200 and the first draw 300 ms ago, the wait is 900 ms. If
        // more than 1200 ms have passed, the wait is 0.
        val remainingDelay = if (drawTime != null) {
            val elapsed = SystemClock.uptimeMillis() - drawTime
            (delayMillis - elapsed).coerceAtLeast(0L)
        } else {
            // A mark that is not a Long falls back to the full delay.
            delayMillis
        }

        activity.window.decorView.postDelayed(
            {
                // A finishing or destroyed activity gets no back press.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            },
            remainingDelay
        )

        return true
    }
}
