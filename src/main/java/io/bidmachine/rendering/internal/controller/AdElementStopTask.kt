/*
 * UiTask that refreshes an AdPartWrapper. onRun casts it to AdElement, which throws
 * ClassCastException if it is not one.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.AdPartWrapper
import io.bidmachine.rendering.internal.UiTask

internal class AdElementStopTask(private val element: AdPartWrapper) : UiTask {
    override fun onRun() {
        (element as AdElement).refresh()
    }
}
