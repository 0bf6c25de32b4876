/*
 * A UI task that tells an AdPart it changed through Controllable; the cast throws
 * ClassCastException if the part is not Controllable.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdPart
import io.bidmachine.rendering.internal.Controllable
import io.bidmachine.rendering.internal.UiTask

class NotifyListenerTask(private val target: AdPart) : UiTask {

    override fun onRun() {
        (target as Controllable).notifyChanged()
    }
}
