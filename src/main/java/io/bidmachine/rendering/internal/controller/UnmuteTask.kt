/*
 * UiTask that unmutes a Mutable element. The optional volume, which may be null, is passed through
 * unchanged.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.Mutable
import io.bidmachine.rendering.internal.UiTask

internal class UnmuteTask(private val volume: Int?, private val element: Any) : UiTask {

    override fun onRun() {
        (element as Mutable).unmute(volume)
    }
}
