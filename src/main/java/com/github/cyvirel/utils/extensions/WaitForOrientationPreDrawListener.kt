/*
 * A one-shot pre-draw listener. On the first pre-draw with a live observer, it unregisters itself
 * and runs onOrientationDrawn. OrientationTask uses it to stamp the first-draw time.
 */
package com.github.cyvirel.utils.extensions

import android.view.View
import android.view.ViewTreeObserver

class WaitForOrientationPreDrawListener (
    val target: View,
    val onOrientationDrawn: () -> Unit,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {

        val viewTreeObserver = target.viewTreeObserver

        if (!viewTreeObserver.isAlive) {
            return true
        }

        // Removing the listener before the callback runs it exactly once; returning true lets that
        // frame draw.
        viewTreeObserver.removeOnPreDrawListener(this)
        onOrientationDrawn()

        return true
    }
}
