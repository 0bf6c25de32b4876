/*
 * Deferred action that binds the nav controller for the given host fragment id, and does nothing
 * once the activity is finishing or destroyed.
 */
package com.github.cyvirel.base.main

class InitNavigationOnResume(
    private val activity: CommonMainActivity,
    private val navHostFragId: Int
) : () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.initNavigationBindNavController(activity, navHostFragId)
        }
    }
}
