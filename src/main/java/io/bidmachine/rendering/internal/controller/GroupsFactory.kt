/*
 * Creates a new AdGroups from the phase params' groups each time it is invoked.
 */
package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.groups.AdGroups
import io.bidmachine.rendering.model.AdPhaseParams

internal class GroupsFactory(private val params: AdPhaseParams) : () -> AdGroups {

    override fun invoke() = AdGroups(params.groups)
}
