/*
 * Loads the controller's current ad phase, or reports readiness if that phase is already loaded.
 * run reads the phase's ads, parts and methods and fills the controller's shared adElements,
 * wrappers and adParts lists. Failures go to controller.onError.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdPart
import io.bidmachine.rendering.model.Error

internal class AdPhaseLoader(private val controller: RenderingController) {

    fun run() {
        val adElements = controller.adElements
        val state = controller.state

        val elements = controller.currentPhase().params.ads
        // The branches are checked in order and at most one runs. A phase with no ads fails before
        // any state is checked.
        when {
            elements.isEmpty() -> {
                controller.onError(Error("AdPhase does not contain any ads part"))
            }

            // When the phase is already loaded, onReady fires only if updateReady(true) returns
            // true.
            state.isLoaded() -> {
                if (state.updateReady(true)) {
                    controller.listener.onReady(controller)
                }
            }

            // Loading goes ahead only when startLoading returns true. Otherwise run does nothing.
            state.startLoading() -> {
                adElements.addAll(controller.createAll(elements, controller.AdElementCreator()))
                // The check covers the whole list after the add. Parts and method bridges are
                // built only when at least one ad element exists.
                if (adElements.isEmpty()) {
                    controller.onError(Error("No supported ads found for the given parameters"))
                } else {
                    controller.wrappers.addAll(
                        controller.createAll(controller.currentPhase().params.parts, controller.AdPartCreator())
                    )
                    controller.adParts.addAll(
                        controller.currentPhase().params.methods.map {
                            // Each method gets an AdPart bound to the controller bridge of the
                            // same name.
                            AdPart(it, controller.bridge(it.name))
                        }
                    )
                }
            }
        }
    }

}
