/*
 * UiTask that pauses an AdPart. The part must implement Pausable, or the cast in onRun throws.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdPart
import io.bidmachine.rendering.internal.Pausable
import io.bidmachine.rendering.internal.UiTask

internal class PauseAdPartTask(private val element: AdPart) : UiTask {

    override fun onRun() {
        (element as Pausable).pause()
    }
}
