/*
 * A UI task that calls notifyChanged on an AdPartWrapper cast to Controllable; if the wrapper is
 * not Controllable, the cast throws.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdPartWrapper
import io.bidmachine.rendering.internal.Controllable
import io.bidmachine.rendering.internal.UiTask

class NotifyUrlTargetTask(private val target: AdPartWrapper) : UiTask {

    override fun onRun() {
        (target as Controllable).notifyChanged()
    }
}
