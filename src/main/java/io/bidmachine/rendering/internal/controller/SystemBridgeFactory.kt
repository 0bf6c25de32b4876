package io.bidmachine.rendering.internal.controller

/**
 * On each invoke, wraps the controller's bridge named "system" in a new SystemBridge.
 */
internal class SystemBridgeFactory(private val controller: RenderingController) : () -> Any {

    override fun invoke(): Any {
        return controller.SystemBridge(controller.bridge("system"))
    }
}
