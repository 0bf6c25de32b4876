/*
 * UiTask that closes an AdPartWrapper. The wrapper must implement Closable, or the cast in onRun
 * throws.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdPartWrapper
import io.bidmachine.rendering.internal.Closable
import io.bidmachine.rendering.internal.UiTask

internal class DismissWrappedTask(private val element: AdPartWrapper) : UiTask {

    override fun onRun() {
        (element as Closable).close()
    }
}
