package com.github.cyvirel.base.main

import com.github.cyvirel.base.view.CommonView

/**
 * Deferred action that posts a system-UI reapply for the given view and state to the decor view,
 * so the reapply runs on a later pass of the main thread's queue.
 */
class ReapplySystemUiOnResume(
    private val activity: CommonMainActivity,
    private val commonView: CommonView<*>,
    private val state: MainState
) : () -> Unit {
    override fun invoke() {
        activity.window.decorView.post(ReapplySystemUiRunnable(activity, commonView, state));
    }
}
