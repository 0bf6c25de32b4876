package com.github.cyvirel.base.utils

import android.Manifest
import android.content.Context
import android.os.Build

import com.github.cyvirel.base.splash.SplashViewModel
import com.github.cyvirel.utils.analytics.SessionAnalyticsManager
import com.github.cyvirel.utils.analytics.SessionType
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.zenberix.AdhPermissionChecker
import com.github.zenberix.AdhPermissionUtils

class PostNotificationPermissionUtils(private val context: Context) {

    companion object {
        /**
         * Volatile so the lock-free read in getConfig sees a fully built config published by
         * another thread.
         */
        @Volatile
        private var cachedConfig: NotificationPermissionConfig? = null
        /**
         * Shared by all instances; once true, neither check method requests the permission again
         * for the rest of the process.
         */
        private var permissionRequested = false

        /**
         * Remote values are read once and cached, so later remote config changes are not seen.
         */
        fun getConfig(): NotificationPermissionConfig {
            cachedConfig?.let { return it }
            
            synchronized(this) {
                if (cachedConfig == null) {
                    val remote = RemoteConfigUtils.getInstance()
                    // Lowercased so the "home" and "onboarding" checks ignore the case of the
                    // remote value.
                    val target = remote.getString("notif_permission").lowercase()
                    // A 0 becomes 1, while negative values pass through unchanged; toInt truncates
                    // longs outside the Int range.
                    val sessionCount = remote.getLong("notification_permission_session_count").toInt()
                        .takeIf { it != 0 } ?: 1
                    val onboardingPage = remote.getLong("notification_permission_onboarding_page").toInt()
                        .takeIf { it != 0 } ?: 1
                    val nthHomeSeen = remote.getLong("notification_permission_nth_home_seen").toInt()
                        .takeIf { it != 0 } ?: 1
                    
                    cachedConfig = NotificationPermissionConfig(target, sessionCount, onboardingPage, nthHomeSeen)
                }
                return cachedConfig!!
            }
        }

        data class NotificationPermissionConfig(
            val permissionTarget: String,
            val sessionCount: Int,
            val onboardingPage: Int,
            val homeNthSeen: Int
        )
    }

    /**
     * function gets true at once if already granted and false at once when no prompt is due;
     * otherwise the result listener delivers the user's answer.
     */
    fun checkPermission(homeSeenCount: Int, function: (granted: Boolean) -> Unit) {
        //Check if permission is already granted
        val areGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            AdhPermissionChecker.arePermissionsGranted(
                Manifest.permission.POST_NOTIFICATIONS
            )
        else
            true

        if (areGranted) {
            function(true)
            return
        }

        //Check if session count is enough
        val configSessionCount = getConfig().sessionCount
        // Example: with sessionCount 3, the first two splash sessions give false without
        // prompting.
        if (SessionAnalyticsManager.getSessionCount(SessionType.SPLASH) < configSessionCount) {
            function(false)
            return
        }

        //Check if permission target is home and nth home seen is enough
        val nthHomeSeen = getConfig().homeNthSeen

        val showHome = getConfig().permissionTarget == "home".lowercase()

        if (!permissionRequested && showHome) {
            // Example: with homeNthSeen 2, the prompt comes on the second home view or any later
            // one, provided nothing was requested before.
            if (homeSeenCount >= nthHomeSeen) {
                // Set before the request, so a repeat call while the dialog is open does not
                // prompt again.
                permissionRequested = true
                AdhPermissionUtils.checkPostNotificationPermission(
                    context, PostNotificationPermissionResultListener(
                        context,
                        callback = function
                    )
                )
                return
            }
        }

        // Reached when the target is not home, a request was already made, or too few home views
        // were seen.
        function(false)
    }


    /**
     * The home check as checkPermission makes it, but [function] gets only a final answer: true when
     * already granted, or the user's answer to the prompt this call brought up (on the nth home view).
     */
    fun requestIfNeeded(homeSeenCount: Int, function: (granted: Boolean) -> Unit) {
        val promptDue = !permissionRequested
        checkPermission(homeSeenCount) { granted -> if (granted || promptDue && permissionRequested) function(granted) }
    }

    fun checkOnboardingPermission(pageIndex: Int, function: (granted: Boolean) -> Unit) {
        //Check if permission is already granted
        val areGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            AdhPermissionChecker.arePermissionsGranted(
                Manifest.permission.POST_NOTIFICATIONS
            )
        else
            true

        if (areGranted) {
            function(true)
            return
        }

        //Check if session count is enough
        val configSessionCount = getConfig().sessionCount
        if (SessionAnalyticsManager.getSessionCount(SessionType.SPLASH) < configSessionCount) {
            function(false)
            return
        }

        //Check if permission target is onboarding and onboarding page count is enough
        val onboardingPageConfig = getConfig().onboardingPage
        // Onboarding prompts also require that onboarding is being shown at all.
        val showOnboarding = SplashViewModel.shouldShowOnboarding() && 
            getConfig().permissionTarget == "onboarding".lowercase()

        if (!permissionRequested && showOnboarding) {
            // pageIndex is 0-based, onboardingPageConfig is 1-based
            // User should see permission when they reach page X, where X = onboardingPageConfig
            if (pageIndex + 1 >= onboardingPageConfig) {
                // Example: with onboardingPage 3, the first prompt comes at pageIndex 2. The flag
                // is set before the request so a repeat call does not prompt twice.
                permissionRequested = true
                AdhPermissionUtils.checkPostNotificationPermission(
                    context, PostNotificationPermissionResultListener(
                        context,
                        callback = function
                    )
                )
                return
            }
        }

        function(false)
    }

}
