/*
 * UiTask that resumes an AdElement. onRun casts it to Pausable and throws ClassCastException if it
 * is not one.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.Pausable
import io.bidmachine.rendering.internal.UiTask

internal class ResumeFallbackTask(private val element: AdElement) : UiTask {

    override fun onRun() {
        (element as Pausable).resume()
    }
}
