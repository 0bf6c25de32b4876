/*
 * When the watched view is attached to a window, this listener climbs the view's ancestors to the
 * nearest FrameLayout whose runtime simple class name contains ExoPlayerMarginLayout. It then sets
 * all four of that ancestor's margins to zero. Detaching does nothing.
 */
package com.github.cyvirel.base.component.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class ExoPlayerMarginAttachListener internal constructor() : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        var exoParent: FrameLayout? = null
        run {
            var p = view.parent
            while (p != null) {
                // The match is a substring test on the class name, not a type check.
                if (p is FrameLayout && p.javaClass.simpleName.contains("ExoPlayerMarginLayout")) {
                    exoParent = p
                    return@run
                }
                p = p.parent
            }
        }
        if (exoParent != null) {
            val parent = exoParent
            // The cast throws if the ancestor's layout params are null or are not
            // MarginLayoutParams.
            val params = parent.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 0
            parent.layoutParams = params
            params.marginStart = 0
            parent.layoutParams = params
            params.marginEnd = 0
            parent.layoutParams = params
            params.bottomMargin = 0
            parent.layoutParams = params
        }
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
