/*
 * TaskCompleteCallback that sets splash progress to 30 and records the result through
 * ApplicationInitManager.reportRemoteConfigStatus, mapping true to Completed and false to Failed.
 */
package com.github.cyvirel.base.application

import com.github.cyvirel.base.splash.SplashInitProgress
import com.github.cyvirel.base.splash.SplashTaskInitStatus
import com.github.cyvirel.utils.callbacks.TaskCompleteCallback

class StartRemoteConfigAtLaunchCallback(
    manager: ApplicationInitManager,
    private val application: CommonApplication
) : TaskCompleteCallback {

    override fun onCompleted(success: Boolean) {
        SplashInitProgress.setProgress(30)
        val status = if (success) SplashTaskInitStatus.Completed else SplashTaskInitStatus.Failed
        ApplicationInitManager.reportRemoteConfigStatus(application, status)
    }
}
