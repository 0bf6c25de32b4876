/*
 * A TextView whose glyphs are filled with a three-stop radial gradient, pale yellow at the centre
 * through amber to brown at the edge.
 */
package com.bridatro.maps.gpslocation.apps.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.max

class RadialGradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs, 0) {

    override fun onDraw(canvas: Canvas) {
        val textPaint = paint
        val cx = measuredWidth.toFloat() / 2
        val cy = measuredHeight.toFloat() / 2
        // The radius is the larger half-dimension: a 300 by 100 view centres at (150, 50) with
        // radius 150, and CLAMP keeps the edge colour beyond it.
        val radius = max(cx, cy)

        // The shader is rebuilt on every draw, before super.onDraw renders the text with this
        // paint.
        textPaint.shader = RadialGradient(
            cx, cy, radius,
            intArrayOf(
                Color.parseColor("#FFEF72"),
                Color.parseColor("#F5B00E"),
                Color.parseColor("#A85304")
            ),
            floatArrayOf(0f, 0.55f, 1f),
            Shader.TileMode.CLAMP
        )

        super.onDraw(canvas)
    }

}
