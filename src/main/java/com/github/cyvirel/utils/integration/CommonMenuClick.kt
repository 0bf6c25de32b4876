package com.github.cyvirel.utils.integration

import android.os.Handler
import android.os.Looper
import com.github.evvelia.ContextShare

object CommonMenuClick {
    var menuClickHandler: ((needShowInters: Boolean, activityContext: Any?, intersEvent: Any?) -> Unit)? = null

    var intersRunner: IntersRunner? = null

    /**
     * Lazy, so the main-looper Handler is created on first access rather than when the object
     * loads.
     */
    val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    fun whenContextReady(callback: (activity: Any?) -> Unit) {
        ContextShare.runWithActivity { activity -> callback(activity) }
    }
}
