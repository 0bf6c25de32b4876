/*
 * Resolves a color resource against the context's theme, treating null or 0 as no color.
 */
package com.github.cyvirel.utils.utilities

import android.content.Context
import androidx.core.content.res.ResourcesCompat

object ResourcesUtils {
    fun resolveColor(colorRes: Int?, context: Context): Int? {
        if (colorRes == null || colorRes == 0) {
            return null
        }
        return ResourcesCompat.getColor(context.resources, colorRes, context.theme)
    }
}
