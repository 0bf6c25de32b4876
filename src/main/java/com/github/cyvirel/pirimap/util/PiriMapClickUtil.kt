/*
 * Extension helpers that strip press feedback from views.
 */
package com.github.cyvirel.pirimap.util

import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

fun View.applyClickListener(listener: View.OnClickListener?) {
    foreground = null
    stateListAnimator = null
    // A null listener also makes the view non-clickable and non-focusable.
    isClickable = listener != null
    isFocusable = listener != null
    setOnClickListener(listener)
}

fun View.clearInteractionEffects() {
    foreground = null
    stateListAnimator = null
    // Only ripple backgrounds are removed, and other backgrounds stay. Child views are processed
    // recursively.
    if (background is RippleDrawable) {
        background = null
    }
    if (this is CompoundButton) {
        foreground = null
        stateListAnimator = null
    }
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).clearInteractionEffects()
        }
    }
}
