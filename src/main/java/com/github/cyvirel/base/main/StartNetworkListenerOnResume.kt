package com.github.cyvirel.base.main

import com.github.cyvirel.base.application.AppType
import com.github.cyvirel.utils.utilities.NetworkManager

/**
 * Registers the home network listener with [NetworkManager] while the activity is still alive.
 */
class StartNetworkListenerOnResume(
    private val activity: CommonMainActivity,
    private val appType: AppType
) : () -> Unit {
    override fun invoke() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Each call registers a new listener, and no earlier one is removed here. The field
            // holds the latest.
            val listener = HomeNetworkListener(activity, appType);
            activity.networkListener = listener;
            NetworkManager.addListener(listener);
        }
    }
}
