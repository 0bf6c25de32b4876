/*
 * Finds an element by id. If it implements VisibilityChanger, an UnlockVisibilityTask is posted to
 * the UI thread. Otherwise the controller is told that the element is missing or has the wrong
 * type.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.utils.UiUtils
import io.bidmachine.rendering.utils.VisibilityChanger

internal class UnlockVisibilityAction(private val controller: RenderingController, private val elementId: String) {

    fun run() {
        val element = controller.findElement(elementId)
        when {
            element == null ->
                controller.reportMissingElement("unlockVisibility", elementId)

            element !is VisibilityChanger ->
                controller.reportWrongType("unlockVisibility", elementId, "VisibilityChanger")

            else -> {
                element.takeIf { it is VisibilityChanger }?.run {
                    // The unlock happens later on the UI thread, not inside run.
                    UiUtils.runOnUiThread(UnlockVisibilityTask(this))
                }
            }
        }
    }
}
