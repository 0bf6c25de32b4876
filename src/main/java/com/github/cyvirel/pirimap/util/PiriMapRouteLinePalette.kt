/*
 * Holds one color int for a route line's core, with two shared instances parsed from hex color
 * strings.
 */
package com.github.cyvirel.pirimap.util

import android.graphics.Color
import androidx.annotation.ColorInt

internal data class PiriMapRouteLinePalette(
    @ColorInt val core: Int,
) {
    companion object {
        val PURPLE = PiriMapRouteLinePalette(
            core = Color.parseColor("#A96AFF"),
        )
        val BLUE = PiriMapRouteLinePalette(
            core = Color.parseColor("#2F85D5"),
        )
    }
}
