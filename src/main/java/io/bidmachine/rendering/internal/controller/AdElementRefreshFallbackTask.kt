/*
 * Wraps one AdElement in a UiTask so that onRun calls refresh on it.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.UiTask

internal class AdElementRefreshFallbackTask(private val element: AdElement) : UiTask {
    override fun onRun() {
        element.refresh()
    }
}
