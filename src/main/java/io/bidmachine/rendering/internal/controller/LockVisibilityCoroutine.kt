/*
 * Locks or unlocks the visibility of the target found under a key, and reports a missing or
 * wrong-typed target to the controller instead.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.utils.UiUtils
import io.bidmachine.rendering.utils.VisibilityChanger

class LockVisibilityCoroutine(
    private val controller: RenderingController,
    private val key: String,
    private val locked: Boolean
) {

    fun run() {
        val target = controller.findTarget(key)
        when (target) {
            null -> controller.onTargetNotFound("lockVisibility", key)
            !is VisibilityChanger -> controller.onTargetTypeMismatch("lockVisibility", key, "VisibilityChanger")
            else -> UiUtils.runOnUiThread {
                // Runs on the UI thread. locked comes from the constructor, so a given instance
                // always applies the same state.
                target.setVisibilityLocked(locked)
            }
        }
    }
}
