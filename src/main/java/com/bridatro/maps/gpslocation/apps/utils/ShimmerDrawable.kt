/*
 * Fills its whole bounds with the supplied Paint. Alpha and colour-filter changes go into that
 * shared paint object and trigger a redraw. Opacity is always reported as translucent.
 */
package com.bridatro.maps.gpslocation.apps.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class ShimmerDrawable(private val paint: Paint) : Drawable() {
    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
