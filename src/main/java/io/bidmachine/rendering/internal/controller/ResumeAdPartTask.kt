/*
 * UiTask that resumes an AdPart. onRun casts it to Pausable and throws ClassCastException if it is
 * not one.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdPart
import io.bidmachine.rendering.internal.Pausable
import io.bidmachine.rendering.internal.UiTask

internal class ResumeAdPartTask(private val element: AdPart) : UiTask {

    override fun onRun() {
        (element as Pausable).resume()
    }
}
