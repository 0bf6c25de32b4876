package com.github.cyvirel.base.main

import com.github.cyvirel.base.application.AppType

/**
 * Starts ads once the network is available; otherwise shows the no-internet
 * dialog at most once, if enabled on home.
 */
internal class HomeNetworkListener(
    private val activity: CommonMainActivity,
    private val appType: AppType
) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        if (isConnected) {
            // Runs on every connected callback, not only the first.
            activity.initAdsWithConsentGate(appType);
        } else {
            if (activity.isNoInternetDialogEnabledOnHome() && !activity.didShowNoInternetDialog) {
                // The flag is set before posting, so later disconnects cannot queue a second
                // dialog.
                activity.didShowNoInternetDialog = true;
                activity.window.decorView.post(OnReadyHomeNoInternetRunnable(activity));
            }
        }
    }
}
