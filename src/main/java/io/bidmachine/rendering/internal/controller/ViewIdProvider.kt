package io.bidmachine.rendering.internal.controller

/**
 * Returns the id of the current phase's view, or null when that phase has no view.
 */
internal class ViewIdProvider(private val controller: RenderingController) : () -> Int? {

    override fun invoke(): Int? {
        return controller.currentPhase().view?.id
    }
}
