/*
 * Holds one AdElement and calls its refresh when this UiTask's onRun runs.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.UiTask

internal class AdElementRefreshTask(private val element: AdElement) : UiTask {
    override fun onRun() {
        element.refresh()
    }
}
