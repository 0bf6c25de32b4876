/*
 * Draws a progress track as a single line: the full length with the track paint, then the filled
 * part with the indicator paint, left to right when horizontal or bottom to top when vertical.
 * Size and orientation changes rebuild a two-colour linear gradient on the track paint. Setting
 * progress directly, or detaching the view, cancels and clears any held animator.
 */
package com.bridatro.maps.gpslocation.apps.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import androidx.annotation.ColorRes
import com.github.cyvirel.utils.utilities.ResourcesUtils

class OnboardingProgressBar(context: Context?) : View(context) {

    /**
     * Percent of the track to fill; onDraw divides it by 100, so 0 to 100 spans empty to full.
     */
    @JvmField
    var progress: Float = 0F
    /**
     * Cleared together with animator whenever progress is set directly or the view detaches.
     */
    @JvmField
    var animating = false
    @JvmField
    var animator: ValueAnimator? = null
    /**
     * False by default, which selects the vertical, bottom-up layout.
     */
    @JvmField
    var horizontal = false
    private val greyPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bluePaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Before the first layout the size is zero, so nothing is built; onSizeChanged calls this
     * again once real dimensions are known.
     */
    fun updateGradient() {
        if (width > 0 && height > 0) {
            if (horizontal) {
                // The gradient spans the full width when horizontal, and the full height from top
                // to bottom when vertical.
                greyPaint!!.setShader(LinearGradient(0F, 0F, width.toFloat(), 0F, shaderColors, null, Shader.TileMode.CLAMP))
            } else {
                greyPaint!!.setShader(LinearGradient(0F, 0F, 0F, height.toFloat(), shaderColors, null, Shader.TileMode.CLAMP))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling and dropping the animator stops it from updating a view that is no longer
        // shown.
        animating = false
        if (animator != null) {
            animator!!.cancel()
        }
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (horizontal) {
            canvas.drawLine(0F, 0F, width - 0F, 0F, greyPaint!!)
            if (progress > 0) {
                // Example: width 400 and progress 25 draw the filled line from x 0 to x 100.
                canvas.drawLine(0F, 0F, (width - 0F) * progress / 100F + 0F, 0F, bluePaint!!)
            }
        } else {
            // Vertical mode draws down the horizontal centre; with height 200 and progress 25 the
            // fill runs from y 200 up to y 150.
            val centerX = width / 2F
            canvas.drawLine(centerX, 0F, centerX, height - 0F, greyPaint!!)
            if (progress > 0) {
                canvas.drawLine(centerX, height - 0F, centerX, height - (height - 0F) * progress / 100F + 0F, bluePaint!!)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = 0
        // Desired size is 10 px tall when horizontal and 0 otherwise; desired width is always 0.
        val desiredHeight = if (horizontal) 10 else 0
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // EXACTLY takes the given size, AT_MOST caps only when the desired size is larger, and
        // UNSPECIFIED gets the desired size. Example: horizontal with AT_MOST 6 gives height 6,
        // with AT_MOST 50 gives 10.
        val width = when {
            widthMode == MeasureSpec.EXACTLY -> widthSize
            widthMode == MeasureSpec.AT_MOST && desiredWidth > widthSize -> widthSize
            else -> desiredWidth
        }
        val height = when {
            heightMode == MeasureSpec.EXACTLY -> heightSize
            heightMode == MeasureSpec.AT_MOST && desiredHeight > heightSize -> heightSize
            else -> desiredHeight
        }
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradient()
    }

    /**
     * Desired height depends on orientation, so the gradient, layout and drawing are all
     * refreshed.
     */
    fun setHorizontal(horizontal: Boolean) {
        this.horizontal = horizontal
        updateGradient()
        requestLayout()
        invalidate()
    }

    fun setIndicatorColor(@ColorRes color: Int) {
        // A 0 resource id leaves the current colour unchanged.
        if (color != 0) {
            val indicatorColor = ResourcesUtils.resolveColor(color, context)!!
            bluePaint!!.color = indicatorColor
        }
    }

    fun setProgress(value: Int) {
        progress = value.toFloat()
        // A direct value wins over any running animation, which is cancelled so it cannot
        // overwrite it.
        if (animating) {
            animating = false
            if (animator != null) {
                animator!!.cancel()
            }
            animator = null
        }
        invalidate()
    }

    fun setTrackColor(@ColorRes color: Int) {
        if (color != 0) {
            val trackColor = ResourcesUtils.resolveColor(color, context)!!
            // Once updateGradient has set a shader on this paint, the shader supplies the colours
            // and this colour only adds its alpha.
            greyPaint!!.color = trackColor
        }
    }

    companion object {
        /**
         * Start and end colours of the track gradient, shared by all instances.
         */
        private val shaderColors = intArrayOf(-688874, -2150377)
    }
}
