/*
 * Builds an AdformConfig from the controller's config and repository value. A null config makes
 * requireNonNull throw NullPointerException.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.adform.AdformConfig
import java.util.Objects

internal class AdapterFactory(private val controller: RenderingController) : () -> AdformConfig {

    override fun invoke() = AdformConfig(
        controller.config.let(Objects::requireNonNull),
        controller.repository.value
    )
}
