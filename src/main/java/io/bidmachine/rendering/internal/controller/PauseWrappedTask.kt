/*
 * UiTask that pauses an AdPartWrapper. onRun casts it to Pausable and throws ClassCastException if
 * it is not one.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdPartWrapper
import io.bidmachine.rendering.internal.Pausable
import io.bidmachine.rendering.internal.UiTask

internal class PauseWrappedTask(private val element: AdPartWrapper) : UiTask {

    override fun onRun() {
        (element as Pausable).pause()
    }
}
