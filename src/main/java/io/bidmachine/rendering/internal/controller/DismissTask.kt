/*
 * UiTask that closes an AdElement. The element must implement Closable, or the cast in onRun
 * throws.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.Closable
import io.bidmachine.rendering.internal.UiTask

internal class DismissTask(private val element: AdElement) : UiTask {

    override fun onRun() {
        (element as Closable).close()
    }
}
