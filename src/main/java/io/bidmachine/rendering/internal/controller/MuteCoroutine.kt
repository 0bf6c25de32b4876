/*
 * Mutes the Mutable target found under a key on the UI thread; a missing or other-typed target is
 * reported to the controller.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.Mutable
import io.bidmachine.rendering.utils.UiUtils

class MuteCoroutine(
    private val controller: RenderingController,
    private val key: String,
    private val value: Int?
) {

    fun run() {
        val target = controller.findTarget(key)
        when (target) {
            null -> controller.onTargetNotFound("mute", key)
            !is Mutable -> controller.onTargetTypeMismatch("mute", key, "Mutable")
            else -> UiUtils.runOnUiThread {
                // The nullable value is forwarded unchanged, and the target's mute decides what it
                // means.
                target.mute(value)
            }
        }
    }
}
