/*
 * Supplies a new AdContainer for one phase's params each time it is invoked. The container is
 * built from the controller's context, config and repository value.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdContainer
import io.bidmachine.rendering.model.AdPhaseParams
import java.util.Objects

internal class ContainerFactory(
    private val controller: RenderingController,
    private val params: AdPhaseParams
) : () -> AdContainer {

    /**
     * Objects.requireNonNull throws NullPointerException if the controller's config is still null
     * at invoke time.
     */
    override fun invoke(): AdContainer {
        return AdContainer(
            controller.context,
            Objects.requireNonNull(controller.config),
            controller.repository.value,
            params
        )
    }
}
