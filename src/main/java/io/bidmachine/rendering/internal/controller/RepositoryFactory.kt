/*
 * Creates an ElementRepository from MediaCacheProvider and the controller state's current state
 * and resources. Both are read again on every invoke.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.repository.ElementRepository

internal class RepositoryFactory(private val controller: RenderingController) : () -> Any {

    override fun invoke(): Any {
        val adState = controller.state
        return ElementRepository(MediaCacheProvider, adState.currentState(), adState.resources)
    }
}
