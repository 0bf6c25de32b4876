/*
 * Calls schedule with the given delay on the Pausable target under a key, on the UI thread; a
 * missing or other-typed target goes to the controller's error callbacks.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.Pausable
import io.bidmachine.rendering.utils.UiUtils

class ScheduleCoroutine(
    private val controller: RenderingController,
    private val key: String,
    private val delay: Long
) {

    fun run() {
        val target = controller.findTarget(key)
        when (target) {
            null -> controller.onTargetNotFound("schedule", key)
            !is Pausable -> controller.onTargetTypeMismatch("schedule", key, "Schedule")
            else -> UiUtils.runOnUiThread { target.schedule(delay) }
        }
    }
}
