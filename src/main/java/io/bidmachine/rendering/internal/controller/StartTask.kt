/*
 * UiTask that calls start(name) on an element. The element must be Startable, or the cast throws.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.Startable
import io.bidmachine.rendering.internal.UiTask

internal class StartTask(private val element: Any, private val name: String) : UiTask {

    override fun onRun() {
        (element as Startable).start(name)
    }
}
