/*
 * A UI task that casts an AdElement to Controllable and calls notifyChanged; if the element is not
 * Controllable, onRun throws.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.Controllable
import io.bidmachine.rendering.internal.UiTask

class NotifyEndTask(private val target: AdElement) : UiTask {

    override fun onRun() {
        (target as Controllable).notifyChanged()
    }
}
