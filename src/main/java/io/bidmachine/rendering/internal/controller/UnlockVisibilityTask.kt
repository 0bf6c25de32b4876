/*
 * UiTask that unlocks visibility on an element. The element must be a VisibilityChanger, or the
 * cast throws.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.UiTask
import io.bidmachine.rendering.utils.VisibilityChanger

internal class UnlockVisibilityTask(private val element: Any) : UiTask {

    override fun onRun() {
        (element as VisibilityChanger).unlockVisibility()
    }
}
