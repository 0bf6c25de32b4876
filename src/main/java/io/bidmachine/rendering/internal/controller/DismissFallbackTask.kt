/*
 * UiTask that closes an AdElement. onRun casts it to Closable and throws ClassCastException if it
 * is not one.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.Closable
import io.bidmachine.rendering.internal.UiTask

internal class DismissFallbackTask(private val element: AdElement) : UiTask {

    override fun onRun() {
        (element as Closable).close()
    }
}
