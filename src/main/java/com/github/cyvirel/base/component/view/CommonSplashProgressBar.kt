/*
 * Holds a progress value, two color resources and an orientation flag; each property setter clamps
 * or resolves its value into the shared paints and calls invalidate(), so the bar redraws on the
 * next frame. onMeasure asks for a default size in dp that depends on the orientation. onDraw
 * turns the progress into a fraction and draws it as either a bar or a ring. Both shapes use the
 * same two paints, so the ring branch sets stroke styles on them and resets them afterwards.
 */
package com.github.cyvirel.base.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Progress bar of the splash screen and the check-update dialog: a track with an indicator over it
 * showing [progress] out of 100. Horizontal, it is a rounded bar filled from the start; otherwise a
 * ring filled clockwise from the top. The colors are given as color resources.
 */
class CommonSplashProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Orientation changes the size onMeasure wants as well as the shape drawn, so a new layout is
     * requested along with a redraw.
     */
    var isHorizontal: Boolean = false
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    /**
     * Color resource of the track.
     */
    @ColorRes
    var trackColor: Int = 0
        /**
         * The JVM name keeps this setter from clashing with the explicit setTrackColor(Int) below,
         * which has the same signature.
         */
        @JvmName("setTrackColorRes")
        set(value) {
            field = value
            // Resource 0 means "unset" and keeps the light gray default; any other id is looked up
            // against the view's context.
            trackPaint.color = resolveColor(value, DEFAULT_TRACK_COLOR)
            invalidate()
        }

    /**
     * Color resource of the indicator.
     */
    @ColorRes
    var indicatorColor: Int = 0
        @JvmName("setIndicatorColorRes")
        set(value) {
            field = value
            indicatorPaint.color = resolveColor(value, DEFAULT_INDICATOR_COLOR)
            invalidate()
        }

    /**
     * 0 to 100; values outside are clamped.
     */
    var progress: Int = 0
        @JvmName("setProgressValue")
        set(value) {
            // For example, 150 is stored as 100 and -5 as 0.
            field = value.coerceIn(0, MAX_PROGRESS)
            invalidate()
        }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = DEFAULT_TRACK_COLOR }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = DEFAULT_INDICATOR_COLOR }
    private val rect = RectF()

    /**
     * The method forms go through the property setters, so they resolve and repaint the same way.
     */
    fun setTrackColor(@ColorRes colorRes: Int) {
        trackColor = colorRes
    }

    fun setIndicatorColor(@ColorRes colorRes: Int) {
        indicatorColor = colorRes
    }

    fun setProgress(progress: Int) {
        this.progress = progress
    }

    private fun resolveColor(@ColorRes colorRes: Int, fallback: Int): Int =
        if (colorRes == 0) fallback else ContextCompat.getColor(context, colorRes)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // At density 2, a horizontal bar asks for 400 x 12 px and a ring for 96 x 96 px, before
        // padding.
        val wantedWidth = ((if (isHorizontal) DEFAULT_BAR_WIDTH_DP else DEFAULT_RING_SIZE_DP) * density).toInt()
        val wantedHeight = ((if (isHorizontal) DEFAULT_BAR_HEIGHT_DP else DEFAULT_RING_SIZE_DP) * density).toInt()
        // resolveSize keeps an exact spec's size and caps the wanted size at an at-most spec.
        setMeasuredDimension(
            resolveSize(wantedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(wantedHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // If padding leaves no drawable area, nothing is drawn.
        if (right <= left || bottom <= top) return
        // Float division: a progress of 37 gives 0.37.
        val fraction = progress / MAX_PROGRESS.toFloat()

        if (isHorizontal) {
            // A radius of half the height gives the bar semicircular ends.
            val radius = (bottom - top) / 2f
            rect.set(left, top, right, bottom)
            canvas.drawRoundRect(rect, radius, radius, trackPaint)
            if (fraction > 0f) {
                // For example, 200 px of content at 0.37 fills the first 74 px.
                rect.set(left, top, left + (right - left) * fraction, bottom)
                canvas.drawRoundRect(rect, radius, radius, indicatorPaint)
            }
        } else {
            val size = minOf(right - left, bottom - top)
            // A 96 px ring gets a 9.6 px stroke.
            val stroke = size / 10f
            trackPaint.style = Paint.Style.STROKE
            indicatorPaint.style = Paint.Style.STROKE
            trackPaint.strokeWidth = stroke
            indicatorPaint.strokeWidth = stroke
            indicatorPaint.strokeCap = Paint.Cap.ROUND
            val cx = (left + right) / 2f
            val cy = (top + bottom) / 2f
            // Half the stroke is taken off the radius so the stroke stays inside the box: (96 -
            // 9.6) / 2 = 43.2.
            val r = (size - stroke) / 2f
            rect.set(cx - r, cy - r, cx + r, cy + r)
            canvas.drawOval(rect, trackPaint)
            // The arc starts at -90° (the top) and sweeps clockwise; a fraction of 0.25 sweeps
            // 90°.
            canvas.drawArc(rect, -90f, 360f * fraction, false, indicatorPaint)
            // The paints are shared with the horizontal branch, which needs FILL for its round
            // rects.
            trackPaint.style = Paint.Style.FILL
            indicatorPaint.style = Paint.Style.FILL
        }
    }

    private companion object {
        const val MAX_PROGRESS = 100
        const val DEFAULT_TRACK_COLOR = Color.LTGRAY
        const val DEFAULT_INDICATOR_COLOR = Color.DKGRAY
        const val DEFAULT_BAR_WIDTH_DP = 200f
        const val DEFAULT_BAR_HEIGHT_DP = 6f
        const val DEFAULT_RING_SIZE_DP = 48f
    }
}
