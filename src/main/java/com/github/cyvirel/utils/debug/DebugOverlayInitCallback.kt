package com.github.cyvirel.utils.debug

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Moves the debug bubble to each activity as it comes to the front.
 */
class DebugOverlayInitCallback : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) = DebugOverlayManager.showBubble(activity)
    override fun onActivityPaused(activity: Activity) = DebugOverlayManager.removeBubble()
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
