/*
 * A span that sets the paint's typeface to null for both drawing and measuring, so covered text
 * uses the default typeface.
 */
package com.github.cyvirel.utils.extensions

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        tp.typeface = null
    }
    override fun updateMeasureState(tp: TextPaint) {
        tp.typeface = null
    }
}
