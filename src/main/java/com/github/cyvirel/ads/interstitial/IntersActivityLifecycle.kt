/*
 * Tracks whether the ad's own activity is in the background and reacts when it pauses, resumes and
 * is destroyed. A pause sets activityBackground and pauses the timeout. A later resume clears the
 * flag, resumes the timeout and retries a show that failed because the activity was in the
 * background. Final destruction unregisters these callbacks and the process observer, then
 * releases the activity state.
 */
package com.github.cyvirel.ads.interstitial

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import com.github.cyvirel.utils.integration.IntersError
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.integration.IntersState

internal class IntersActivityLifecycle(
    private val baseInters: CommonBaseInters<*, *>
) : Application.ActivityLifecycleCallbacks {

    /**
     * Set when the tracked activity pauses and reset on every resume.
     */
    private var isConfigurationChanging = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (baseInters.isActivityEquals(activity)) {
            baseInters.activityBackground = false
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (baseInters.isActivityEquals(activity)) {
            baseInters.activityBackground = false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Resuming any other activity also clears the background flag before returning.
        if (!baseInters.isActivityEquals(activity)) {
            baseInters.activityBackground = false
            return
        }

        if (baseInters.activityBackground) {
            baseInters.activityBackground = false
            // Retries only a pending Show whose last state is the ActivityInBackground error;
            // other states and events are left as they are.
            if (baseInters.currentIntersEvent is IntersEvent.Show
                && (baseInters.intersState as? IntersState.ErrorOccurred)?.error == IntersError.ActivityInBackground
            ) {
                baseInters.runIntersEvent(baseInters.currentIntersEvent!!, null)
            }
            baseInters.handlerTimeout?.resume()
        } else {
            baseInters.activityBackground = false
        }

        isConfigurationChanging = false
    }

    override fun onActivityPaused(activity: Activity) {
        if (baseInters.isActivityEquals(activity)) {
            // A pause caused by a configuration change, such as rotation, does not count as going
            // to the background.
            isConfigurationChanging = activity.isChangingConfigurations
            if (!isConfigurationChanging) {
                baseInters.activityBackground = true
            }
            baseInters.handlerTimeout?.pause()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityStopped(activity: Activity) { }

    /**
     * onActivityDestroyed
     * เรียกกรณี activity destroyed (Normally when user finish it by pressing back button, or finish())
     */
    override fun onActivityDestroyed(activity: Activity) {

        val changingConfig = activity.isChangingConfigurations

        // Skipped during a configuration change, so the recreated activity keeps the
        // registrations.
        if (baseInters.isActivityEquals(activity) && !changingConfig) {

            // --- 1) Unregister Activity Lifecycle (ของเรา)
            baseInters.activity.application
                .unregisterActivityLifecycleCallbacks(this)
            baseInters.markActivityLifecycleUnregistered()

            // --- 2) Unregister Process Lifecycle (ของเรา !!)
            ProcessLifecycleOwner.get()
                .lifecycle
                .removeObserver(baseInters)
            baseInters.markProcessLifecycleUnregistered()

            // --- 3) เคลียร์ state ผูกกับ activity ที่ destroyed
            baseInters.onCurrentActivityDestroyed(baseInters.activity)

            // --- 4) cancel timeout ถ้ามี
            baseInters.handlerTimeout?.cancel()
        }
    }
}
