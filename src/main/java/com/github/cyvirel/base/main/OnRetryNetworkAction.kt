/*
 * Retry action that marks a resume as pending and then tries to open the network settings through
 * the shared activity, with a fallback for each kind of failure.
 */
package com.github.cyvirel.base.main

import com.github.cyvirel.utils.utilities.openNetworkSettingsView
import android.content.ActivityNotFoundException
import com.github.cyvirel.utils.on_resume.OnResumeController
import com.github.cyvirel.utils.utilities.NetworkManager
import com.github.evvelia.ContextShare

/**
 * Retry action of the no-internet dialog shown on the home screen.
 */
internal object OnRetryNetworkAction : () -> Unit {
    override fun invoke() {
        // Because this flag is set before the attempt, it stays set even when opening the settings
        // fails.
        OnResumeController.pendingResume = true
        try {
            ContextShare.runWithActivity { activity -> activity.openNetworkSettingsView() }
        } catch (e: ActivityNotFoundException) {
            // When no activity can handle the settings view, only a toast is shown.
            NetworkManager.showNoInternetToast()
        } catch (e: Exception) {
            // Any other failure tries again through the application context.
            NetworkManager.openNetworkSettings(ContextShare.appContext)
        }
    }
}
