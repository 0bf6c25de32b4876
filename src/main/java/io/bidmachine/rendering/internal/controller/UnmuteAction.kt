/*
 * Finds an element by id. If it is Mutable, an UnmuteTask with the optional volume is posted to
 * the UI thread. Otherwise the controller is told that the element is missing or has the wrong
 * type.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.Mutable
import io.bidmachine.rendering.utils.UiUtils

internal class UnmuteAction(private val controller: RenderingController, private val elementId: String, private val volume: Int?) {

    fun run() {
        val element = controller.findElement(elementId)
        when {
            element == null ->
                controller.reportMissingElement("unmute", elementId)

            element !is Mutable ->
                controller.reportWrongType("unmute", elementId, "Mutable")

            else -> {
                element.takeIf { it is Mutable }?.run {
                    // volume may be null and is passed on to the task unchanged.
                    UiUtils.runOnUiThread(UnmuteTask(volume, this))
                }
            }
        }
    }
}
