/*
 * Looks up an element by id. If it is an AdElement, a ClickAreaTask built with the given
 * clickAreaFactory is posted to the UI thread. A missing id or an element of the wrong type is
 * reported to the controller instead.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.iab.utils.ClickAreaFactory
import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.utils.UiUtils

internal class SimulateClickAction(
    private val controller: RenderingController,
    private val elementId: String,
    private val clickAreaFactory: ClickAreaFactory
) {

    fun run() {
        val element = controller.findElement(elementId)
        // The checks run in order, so each run makes exactly one report or one UI post.
        when {
            element == null ->
                controller.reportMissingElement("simulateClick", elementId)

            element !is AdElement ->
                controller.reportWrongType("simulateClick", elementId, "AdElement")

            else -> {
                element.takeIf { it is AdElement }?.run {
                    // The click itself happens later on the UI thread, not inside run.
                    UiUtils.runOnUiThread(ClickAreaTask(this, clickAreaFactory))
                }
            }
        }
    }
}
