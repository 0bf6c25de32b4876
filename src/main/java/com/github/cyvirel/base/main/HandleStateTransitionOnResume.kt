/*
 * Deferred action that replays a stored state transition, including its possibly null source
 * state, on the activity, and does nothing once the activity is finishing or destroyed.
 */
package com.github.cyvirel.base.main

class HandleStateTransitionOnResume(
    private val activity: CommonMainActivity,
    private val from: MainState?,
    private val to: MainState,
    private val isRestore: Boolean
) : () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.handleStateTransition(from, to, isRestore)
        }
    }
}
