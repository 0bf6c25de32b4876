package com.github.cyvirel.base.main

/**
 * A single object for the whole process, shared by every activity instance and reset only when the
 * process restarts.
 */
object MainActivityState {
    /**
     * Tracks whether the notification permission has been checked
     * on the page when the main home content is displayed.
     */
    var isNotificationPermissionHomeChecked = false

    /**
     * Tracks whether the notification permission has been checked
     * on the page during navigation.
     */
    var isNotificationPermissionNavigationChecked = false
    /**
     * Tracks whether the home has been seen for the first time in the current process.
     */
    var isFirstSeenHome: Boolean = false
}
