/*
 * Posted task that shows the no-internet dialog with the retry action, but only if the activity is
 * neither finishing nor destroyed when the task runs.
 */
package com.github.cyvirel.base.main

import com.github.cyvirel.base.dialog.view.NoInternetDialog

internal class OnReadyHomeNoInternetRunnable(
    private val activity: CommonMainActivity
) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            NoInternetDialog(activity, OnRetryNetworkAction).show()
        }
    }
}
