/*
 * UiTask that pauses an AdElement. The element must implement Pausable, or the cast throws.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.Pausable
import io.bidmachine.rendering.internal.UiTask

internal class PauseTask(private val element: AdElement) : UiTask {

    override fun onRun() {
        (element as Pausable).pause()
    }
}
