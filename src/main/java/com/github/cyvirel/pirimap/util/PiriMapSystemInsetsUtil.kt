package com.github.cyvirel.pirimap.util

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Converts shell padding and an offset host margin into the map-owned inline inset. */
internal object PiriMapSystemInsetsUtil {
    /** Composes platform insets with the host container's negative top/bottom offset. */
    @JvmStatic
    fun computeSystemInsets(view: View): Insets {
        val platformInsets =
            // systemOverlays() is not in androidx.core 1.13 (the version this build resolves).
            ViewCompat.getRootWindowInsets(view)?.getInsets(
                WindowInsetsCompat.Type.systemBars(),
            ) ?: Insets.NONE
        // If there are no root insets (for example, the view is detached) or all are zero, the
        // margins are ignored as well and NONE is returned.
        if (
            platformInsets == Insets.NONE
        ) {
            return Insets.NONE
        }
        // Only negative margins add inset. A topMargin of -24 adds 24 to the top, while a positive
        // margin adds 0.
        val marginInsets =
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                Insets.of(
                    0,
                    (-params.topMargin).coerceAtLeast(0),
                    0,
                    (-params.bottomMargin).coerceAtLeast(0),
                )
            } ?: Insets.NONE
        // Only top and bottom are combined. For example, a platform top of 63 plus a topMargin of
        // -24 gives a top of 87.
        return Insets.of(
            platformInsets.left,
            platformInsets.top + marginInsets.top,
            platformInsets.right,
            platformInsets.bottom + marginInsets.bottom,
        )
    }
}
