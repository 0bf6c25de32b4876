/*
 * Activity lifecycle callbacks in which created, started, resumed, paused and destroyed each throw
 * a NullPointerException for any activity, while stopped and save-instance-state do nothing.
 */
package com.github.cyvirel.utils.on_resume

import android.app.Activity
import android.app.Application
import android.os.Bundle

class CommonOnResumeActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Neither activity nor savedInstanceState is read before the throw.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        throw NullPointerException()
    }

    override fun onActivityStarted(activity: Activity) {
        throw NullPointerException()
    }

    override fun onActivityResumed(activity: Activity) {
        throw NullPointerException()
    }

    override fun onActivityPaused(activity: Activity) {
        throw NullPointerException()
    }

    /**
     * Stopped and save-instance-state are the only callbacks that return normally.
     */
    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        throw NullPointerException()
    }
}
