/*
 * Wraps a click action so that clicks within 1000 ms of the last accepted one are dropped.
 */
package com.github.cyvirel.utils.extensions

import android.os.SystemClock
import android.view.View

internal class OnSingleClickListener(
    private val action: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // For example, clicks at 5000 ms and 5600 ms: the second is dropped, and only accepted
        // clicks update lastClickTime.
        if (currentTime - lastClickTime < 1000) return
        lastClickTime = SystemClock.elapsedRealtime()
        action(v)
    }
}
