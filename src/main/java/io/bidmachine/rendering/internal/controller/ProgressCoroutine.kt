/*
 * Sends a progress update made of from, to and fraction to the Progressive target under a key on
 * the UI thread; a missing or other-typed target is reported to the controller.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.Progressive
import io.bidmachine.rendering.utils.UiUtils

class ProgressCoroutine(
    private val controller: RenderingController,
    private val key: String,
    private val from: Long,
    private val to: Long,
    private val fraction: Float
) {

    fun run() {
        val target = controller.findTarget(key)
        when (target) {
            null -> controller.onTargetNotFound("progress", key)
            !is Progressive -> controller.onTargetTypeMismatch("progress", key, "Progress")
            else -> UiUtils.runOnUiThread {
                // All three values are forwarded unchanged, and the target decides how they
                // combine.
                target.updateProgress(from, to, fraction)
            }
        }
    }
}
