/*
 * Hides the target registered under a key by passing the change to the host controller on the UI
 * thread; a missing or wrong-typed target is reported to the controller instead.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.utils.UiUtils
import io.bidmachine.rendering.utils.VisibilityChanger

class HideCoroutine(
    private val controller: RenderingController,
    private val key: String,
    private val host: RenderingController,
    private val delay: Int?
) {

    fun run() {
        // The lookup runs on the calling thread, and only the visibility change is posted to the
        // UI thread.
        val target = controller.findTarget(key)
        when (target) {
            null -> controller.onTargetNotFound("hide", key)
            // Only a VisibilityChanger can be hidden. The host receives whether delay was given,
            // not its value, plus the setVisible(false) action.
            !is VisibilityChanger -> controller.onTargetTypeMismatch("hide", key, "VisibilityChanger")
            else -> UiUtils.runOnUiThread { host.changeVisibility(target, false, delay != null) { target.setVisible(false) } }
        }
    }
}
