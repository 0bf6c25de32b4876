package com.bridatro.maps.gpslocation.apps.utils

import android.content.Context

/**
 * Small helpers shared by the app's screens.
 */
object Utils {
    /** [dp] in pixels for [context]'s display, e.g. 8 dp is 24 px at density 3. */
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
