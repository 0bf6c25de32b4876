/*
 * Keeps ContextShare's activity references in step with the lifecycle and runs queued actions on
 * resume. Created, started and resumed each record the activity as current, and also as foreground
 * unless its type is in activityTypes. Destroy clears whichever reference still points at that
 * activity. Resume hands every queued getActivity block to the main handler.
 */
package com.github.evvelia

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

class ContextShareLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ContextShare.apply {
            currentActivityRef = WeakReference(activity)
            if (!isRegisteredActivity(activity)) foregroundActivityRef = WeakReference(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        ContextShare.apply {
            currentActivityRef = WeakReference(activity)
            if (!isRegisteredActivity(activity)) foregroundActivityRef = WeakReference(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        ContextShare.apply {
            currentActivityRef = WeakReference(activity)
            if (!isRegisteredActivity(activity)) foregroundActivityRef = WeakReference(activity)
            // Uses the resolved currentActivity, which may be the foreground activity rather than
            // the one resuming.
            val activeActivity = currentActivity ?: return
            if (activeActivity.isFinishing || activeActivity.isDestroyed) return

            // The actions are snapshotted and only those are removed, so an action queued meanwhile
            // waits for the next resume. The snapshot is then posted, so
            // actions run on the main thread after this callback returns.
            val toRun = pendingActions.toList()
            toRun.forEach { pendingActions.remove(it) }

            toRun.forEach { action ->
                mainHandler.post { action(activeActivity) }
            }
        }
    }

    /**
     * Pause, stop and save-state leave the references untouched, so a paused activity stays
     * current.
     */
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) {
        ContextShare.apply {
            // Only a reference still pointing at this activity is cleared, so a newer activity's
            // reference survives.
            if (currentActivityRef?.get() == activity) currentActivityRef = null
            if (foregroundActivityRef?.get() == activity) foregroundActivityRef = null
        }
    }
}
