package com.bridatro.maps.gpslocation.apps.utils

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

/**
 * Small helpers shared by the app's screens.
 */
object Utils {
    /** [dp] in pixels for [context]'s display, e.g. 8 dp is 24 px at density 3. */
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /** Sets [textView] to the string [textRes], drawn in [color] (a color value, not an id). */
    fun setColoredText(textView: TextView, @StringRes textRes: Int, @ColorInt color: Int) {
        textView.setText(textRes)
        textView.setTextColor(color)
    }
}
