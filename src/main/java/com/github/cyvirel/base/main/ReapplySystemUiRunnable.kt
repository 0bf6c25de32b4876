package com.github.cyvirel.base.main

import com.github.cyvirel.base.view.CommonView

/**
 * Reapplies the system UI of the given state for the given view.
 */
internal class ReapplySystemUiRunnable(
    private val activity: CommonMainActivity,
    private val commonView: CommonView<*>,
    private val state: MainState
) : Runnable {
    override fun run() {
        // Uses the view and state captured when posted, not the current state.
        activity.reapplyActiveStateSystemUiApplyNow(activity, commonView, state)
    }
}
