package com.github.cyvirel.utils.integration

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.github.evvelia.ContextShare

object CommonMenuClick {
    /**
     * Set by the ads module: shows (or skips) the menu-click interstitial on the activity, then
     * tells whether one was shown.
     */
    var menuClickHandler: ((activity: Activity, event: String?, onEventProcessed: (showInters: Boolean) -> Unit) -> Unit)? = null

    var intersRunner: IntersRunner? = null

    /**
     * Lazy, so the main-looper Handler is created on first access rather than when the object
     * loads.
     */
    val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun whenContextReady(callback: (activity: Any?) -> Unit) {
        ContextShare.runWithActivity { activity -> callback(activity) }
    }

    /**
     * The menu-click interstitial gate: once an activity is there, the handler (if the ads module
     * set one) runs and [callback] gets whether an interstitial was shown, posted on the main
     * thread; with no handler it gets false at once.
     */
    @JvmStatic
    fun handle(callback: (shown: Boolean) -> Any?) {
        whenContextReady { activity ->
            val handler = menuClickHandler
            if (handler != null) {
                handler(activity as Activity, null) { shown -> mainHandler.value.post { callback(shown) } }
            } else {
                callback(false)
            }
        }
    }

    // The gate above under the other names the screens call it by.
    @JvmStatic
    fun perform(callback: (shown: Boolean) -> Any?) = handle(callback)

    @JvmStatic
    fun performClick(callback: (shown: Boolean) -> Any?) = handle(callback)
}
