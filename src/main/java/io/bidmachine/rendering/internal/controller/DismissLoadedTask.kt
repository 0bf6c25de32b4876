/*
 * UiTask that closes an AdPart. onRun casts it to Closable and throws ClassCastException if it is
 * not one.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdPart
import io.bidmachine.rendering.internal.Closable
import io.bidmachine.rendering.internal.UiTask

internal class DismissLoadedTask(private val element: AdPart) : UiTask {

    override fun onRun() {
        (element as Closable).close()
    }
}
