/*
 * Collects main states and hands each one to the activity as a non-restore transition from its
 * current active state.
 */
package com.github.cyvirel.base.main

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveStateCollector(
    private val activity: CommonMainActivity
) : FlowCollector<MainState> {
    override suspend fun emit(value: MainState) {
        activity.handleStateTransition(activity.activeState, value, false)
    }
}
