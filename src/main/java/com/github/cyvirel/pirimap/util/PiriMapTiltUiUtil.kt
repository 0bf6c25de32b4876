package com.github.cyvirel.pirimap.util

import android.widget.ImageView

/** Applies tilt-button UI state, preserving the embedded icon in both states. */
internal object PiriMapTiltUiUtil {
    /** Sets tilt-button selection and opacity, and clears the icon tint. */
    fun applyTiltState(
        button: ImageView,
        isTilted: Boolean,
    ) {
        button.isSelected = isTilted
        // The untilted state is dimmed to 85% rather than hidden.
        button.alpha = if (isTilted) 1.0f else 0.85f
        // Clearing the tint keeps the icon's own colors. A tint would recolor it in both states.
        button.imageTintList = null
    }
}
