/*
 * Asks the Repeatable target under a key to repeat on the UI thread; a missing or other-typed
 * target is reported to the controller instead.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.Repeatable
import io.bidmachine.rendering.utils.UiUtils

class RepeatCoroutine(
    private val controller: RenderingController,
    private val key: String
) {

    fun run() {
        // The lookup runs on the caller's thread, and only repeat() is posted.
        val target = controller.findTarget(key)
        when (target) {
            null -> controller.onTargetNotFound("repeat", key)
            !is Repeatable -> controller.onTargetTypeMismatch("repeat", key, "Repeatable")
            else -> UiUtils.runOnUiThread {
                target.repeat()
            }
        }
    }
}
