/*
 * UiTask that refreshes an AdPart. The part must also be an AdElement at run time, or the cast
 * throws ClassCastException.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.AdPart
import io.bidmachine.rendering.internal.UiTask

internal class AdPartRefreshTask(private val element: AdPart) : UiTask {
    override fun onRun() {
        (element as AdElement).refresh()
    }
}
