/*
 * Handles application-wide activity callbacks for one rate dialog and reacts only to that dialog's
 * own activity. When that activity resumes, any pendingResult goes to rateListener and the
 * OnResumeController flag is cleared. When that activity is destroyed, the pending result is
 * dropped unreported. Both paths clear pendingResult and, if the registration flag is set,
 * unregister the dialog's storeLifecycleCallbacks and clear the flag, so the first resume or
 * destroy ends the watch.
 */
package com.github.cyvirel.base.dialog.rate_dialog

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.github.cyvirel.utils.on_resume.OnResumeController
import com.bridatro.maps.gpslocation.apps.ui.dialogs.AppRateDialog

internal class RateLifecycleCallbacks(private val dialog: AppRateDialog) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(
        activity: Activity,
        bundle: Bundle?
    ) {
        // no-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The callbacks are registered on the Application, so events arrive for every activity,
        // and the others are ignored here.
        if (activity != dialog.activity) return
        dialog.pendingResult = null
        if (dialog.lifecycleCallbackRegistered) {
            dialog.activity.application.unregisterActivityLifecycleCallbacks(dialog.storeLifecycleCallbacks)
            dialog.lifecycleCallbackRegistered = false
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // no-op
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity != dialog.activity) return

        dialog.pendingResult?.let {
            dialog.rateListener?.onResult(it)
            // Cleared only when a result was actually delivered.
            OnResumeController.pendingResumeAction = false
        }
        dialog.pendingResult = null

        if (dialog.lifecycleCallbackRegistered) {
            dialog.activity.application.unregisterActivityLifecycleCallbacks(dialog.storeLifecycleCallbacks)
            dialog.lifecycleCallbackRegistered = false
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        bundle: Bundle
    ) {
        // no-op
    }

    override fun onActivityStarted(activity: Activity) {
        // no-op
    }

    override fun onActivityStopped(activity: Activity) {
        // no-op
    }
}
