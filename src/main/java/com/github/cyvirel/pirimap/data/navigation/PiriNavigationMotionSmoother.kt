/*
 * Eases a displayed position and bearing toward the latest target on the main looper, frame by
 * frame, and pushes each step to listeners. setTarget jumps straight to the first target, then
 * starts tickRunnable. Every 16 ms the runnable closes 14% of the position gap and 12% of the
 * bearing gap. Once both gaps fall within the snap thresholds, it lands exactly on the target and
 * stops. The running flag keeps a second loop from being posted while one is active.
 */
package com.github.cyvirel.pirimap.data.navigation

import android.location.Location
import android.os.Handler
import android.os.Looper
import kotlin.math.abs

/**
 * Interpolates location + bearing between GPS samples on the main thread.
 */
internal object PiriNavigationMotionSmoother {
    val listeners = mutableSetOf<(Double, Double, Double) -> Unit>()
    var smoothedLatitude = 0.0
    var smoothedLongitude = 0.0
    var smoothedBearing = 0.0
    var targetLatitude = 0.0
    var targetLongitude = 0.0
    var targetBearing = 0.0
    var hasPosition = false
    @JvmField val handler = Handler(Looper.getMainLooper())
    private const val FRAME_MS = 16L
    private const val POSITION_LERP = 0.14
    private const val BEARING_LERP = 0.12
    private const val SNAP_DISTANCE_M = 0.35
    private const val SNAP_BEARING_DEG = 0.6

    fun addListener(listener: (Double, Double, Double) -> Unit) {
        listeners += listener
        // A listener added later gets the current value at once, instead of waiting for the next
        // frame.
        if (hasPosition) listener(smoothedLatitude, smoothedLongitude, smoothedBearing)
    }

    fun setTarget(latitude: Double, longitude: Double, bearing: Double) {
        // The first target is shown at once, rather than eased in from 0,0.
        if (!hasPosition) {
            smoothedLatitude = latitude
            smoothedLongitude = longitude
            smoothedBearing = bearing
            hasPosition = true
            notifyListeners()
        }
        targetLatitude = latitude
        targetLongitude = longitude
        targetBearing = bearing
        if (!running) {
            running = true
            handler.post(tickRunnable)
        }
    }

    private fun lerpAngle(from: Double, to: Double, amount: Double): Double {
        // The delta is wrapped to [-180, 180] so the turn takes the short way. From 350 to 10 the
        // delta is 20, and 0.12 of it gives 352.4. The result is then folded back into [0, 360).
        var delta = (to - from) % 360.0
        if (delta > 180) delta -= 360.0
        if (delta < -180) delta += 360.0
        return (from + delta * amount) % 360.0 + if ((from + delta * amount) % 360.0 < 0) 360.0 else 0.0
    }

    private fun notifyListeners() {
        listeners.toList().forEach { it.invoke(smoothedLatitude, smoothedLongitude, smoothedBearing) }
    }

    @JvmField var running = false
    @JvmField val tickRunnable = object : Runnable {
        override fun run() {
            if (!running || !hasPosition) return
            val dist = FloatArray(1)
            Location.distanceBetween(smoothedLatitude, smoothedLongitude, targetLatitude, targetLongitude, dist)
            // This uses the same shortest-way wrap as lerpAngle, taken as an absolute number of
            // degrees.
            val bearingDelta = abs(((targetBearing - smoothedBearing) % 360.0).let { if (it > 180) it - 360 else if (it < -180) it + 360 else it })
            // Both conditions must hold, so a bearing that is still turning keeps the loop alive
            // even after the position has arrived.
            if (dist[0] <= SNAP_DISTANCE_M && bearingDelta <= SNAP_BEARING_DEG) {
                smoothedLatitude = targetLatitude
                smoothedLongitude = targetLongitude
                smoothedBearing = targetBearing
                notifyListeners()
                running = false
                return
            }
            // Latitude and longitude are eased linearly in degrees. Each frame closes 14% of the
            // gap, so a 10 m gap shrinks to about 8.6 m after one frame.
            smoothedLatitude += (targetLatitude - smoothedLatitude) * POSITION_LERP
            smoothedLongitude += (targetLongitude - smoothedLongitude) * POSITION_LERP
            smoothedBearing = lerpAngle(smoothedBearing, targetBearing, BEARING_LERP)
            notifyListeners()
            handler.postDelayed(this, FRAME_MS)
        }
    }
}
