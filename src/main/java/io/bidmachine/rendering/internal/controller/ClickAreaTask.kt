/*
 * A UI task that applies a click-area factory to an ad element when it runs.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.iab.utils.ClickAreaFactory
import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.UiTask

class ClickAreaTask(
    private val target: Any,
    private val clickArea: ClickAreaFactory
) : UiTask {

    /**
     * Throws ClassCastException if target is not an AdElement.
     */
    override fun onRun() {
        (target as AdElement).applyClickArea(clickArea)
    }
}
