/*
 * Shows the target under a key by handing it to the host controller's changeVisibility on the UI
 * thread, together with an action that makes it visible.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.utils.UiUtils
import io.bidmachine.rendering.utils.VisibilityChanger

class ShowCoroutine(
    private val controller: RenderingController,
    private val key: String,
    private val host: RenderingController,
    private val duration: Int?
) {

    fun run() {
        val target = controller.findTarget(key)
        when (target) {
            null -> controller.onTargetNotFound("show", key)
            // Only a VisibilityChanger can be shown. The host receives whether duration was given,
            // not its value.
            !is VisibilityChanger -> controller.onTargetTypeMismatch("show", key, "VisibilityChanger")
            else -> UiUtils.runOnUiThread { host.changeVisibility(target, true, duration != null) { target.setVisible(true) } }
        }
    }
}
