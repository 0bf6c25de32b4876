/*
 * Draws dotCount dots in one row, the active one opaque white and the rest translucent. An
 * animator that runs only while the view is attached moves active along them and redraws on each
 * change.
 */
package com.github.cyvirel.utils.dotsloader.loaders

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A loading indicator: a row of dots in which the highlighted dot moves from left to right while
 * the view is shown.
 */
class LinearDotsLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val dotCount = 3
    private var active = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * IntEvaluator truncates, so 0..3 over 900 ms gives each dot about 300 ms; 3 appears only at
     * the cycle's end and is clamped to the last dot.
     */
    private val animator = ValueAnimator.ofInt(0, dotCount).apply {
        duration = 900L
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            val next = (it.animatedValue as Int).coerceAtMost(dotCount - 1)
            if (next != active) { active = next; invalidate() }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // Example: width 300 and height 40 give radius min(20, 33.3) = 20, gap (300 - 120) / 4 =
        // 45 and centres 65, 150 and 235.
        val radius = minOf(height / 2f, width / (dotCount * 3f))
        val gap = (width - 2 * radius * dotCount) / (dotCount + 1)
        for (i in 0 until dotCount) {
            paint.color = if (i == active) Color.WHITE else Color.argb(110, 255, 255, 255)
            canvas.drawCircle(gap * (i + 1) + radius * (2 * i + 1), height / 2f, radius, paint)
        }
    }
}
