/*
 * Holds the default toolbar styling: background and title colour resource ids, title text size and
 * typeface style.
 */
package com.bridatro.maps.gpslocation.apps.ui.toolbar

import android.graphics.Typeface
import androidx.annotation.Keep

@Keep
data class ToolbarDefaultData(
    val background: Int = android.R.color.white,
    val titleColor: Int = android.R.color.black,
    val titleSize: Float = 16f,
    val titleTypeface: Int = Typeface.BOLD
)
