/*
 * Finds an element by id. If it is Startable, a StartTask carrying startName is posted to the UI
 * thread. Otherwise the controller is told that the element is missing or has the wrong type.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.Startable
import io.bidmachine.rendering.utils.UiUtils

internal class StartAction(private val controller: RenderingController, private val elementId: String, private val startName: String) {

    fun run() {
        val element = controller.findElement(elementId)
        when {
            element == null ->
                controller.reportMissingElement("start", elementId)

            element !is Startable ->
                controller.reportWrongType("start", elementId, "Startable")

            else -> {
                element.takeIf { it is Startable }?.run {
                    // The start happens later on the UI thread, after run has returned.
                    UiUtils.runOnUiThread(StartTask(this, startName))
                }
            }
        }
    }
}
