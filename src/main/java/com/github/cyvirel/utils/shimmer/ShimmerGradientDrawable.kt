/*
 * Paints an optional linear gradient over its bounds and, on top of it, a narrow highlight band
 * configured by a Shimmer. Both shaders are sized from the bounds, so onBoundsChange rebuilds them
 * and starts the animator once a callback is attached. Each animator update invalidates the
 * drawable. draw() then fills the gradient inside a saved layer, and drawShimmer slides the band
 * along the tilted axis by the animator's 0..1 value. The band uses SRC_ATOP, so it covers only
 * pixels already painted.
 */
package com.github.cyvirel.utils.shimmer

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import kotlin.math.tan

/**
 * A drawable that can render colour gradients on top of which a shimmering effect is rendered.
 * This drawable can be configured to render gradient with rounded corners.
 */
class ShimmerGradientDrawable : GradientDrawable() {

    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        invalidateSelf()
    }

    /**
     * setShimmer recreates this animator, onBoundsChange starts it, and stopAnimation or a null
     * shimmer cancels it.
     */
    @JvmField internal var animator: ValueAnimator? = null
    private var shimmer: Shimmer? = null
    private var colors: IntArray? = null
    private var orientation: Orientation? = null
    /**
     * Corner radius of the gradient fill only; the band uses the Shimmer's own cornerRadius.
     */
    private var cornerRadius: Float = 0F

    private val shimmerPaint = Paint()

    private val drawBounds = RectF()
    private val shaderMatrix = Matrix()
    private val gradientPaint = Paint()
    private val progressOverride = -1f

    init {
        shimmerPaint.isAntiAlias = true
        shimmerPaint.alpha = 255

        gradientPaint.isAntiAlias = true
        gradientPaint.alpha = 255
        gradientPaint.isDither = true
        gradientPaint.style = Paint.Style.FILL
    }

    private fun drawShimmer(canvas: Canvas) {
        val shimmer = shimmer ?: return
        if (shimmerPaint.shader == null)
            return

        val dx = tan(Math.toRadians(shimmer.tilt.toDouble())).toFloat()

        val hypotenuse = drawBounds.width()

        // Distance the band travels to clear the tilted bounds. For 200 × 100 bounds at 20
        // degrees, t = 200 + 0.364 × 100 ≈ 236.4.
        val t = hypotenuse + dx * drawBounds.height()

        val p: Float
        if (progressOverride >= 0) {
            p = progressOverride
        } else if (animator != null) {
            p = animator!!.animatedValue as Float
        } else {
            // If this drawable is not animating, make it invisible
            p = 0f
        }

        // Maps progress 0..1 linearly onto −t..t. With t = 236.4, p = 0 gives −236.4, p = 0.5
        // gives 0 and p = 1 gives 236.4, so the band enters from one side and leaves by the other.
        val l = -t + p * (t - -t)
        val matrix = shaderMatrix

        matrix.reset()
        // Because of preTranslate, the shift is applied before the rotation about the centre, so
        // the band slides along the tilted direction.
        matrix.setRotate(shimmer.tilt, drawBounds.width() / 2f, drawBounds.height() / 2f)
        matrix.preTranslate(l, 0f)
        shimmerPaint.shader.setLocalMatrix(matrix)


        if (shimmer!!.cornerRadius > 0) {
            canvas.drawRoundRect(
                drawBounds,
                shimmer!!.cornerRadius,
                shimmer!!.cornerRadius,
                shimmerPaint
            )
        } else {
            canvas.drawRect(drawBounds, shimmerPaint)
        }
    }

    /**
     * Use this method to configure the gradient to be rendered.
     *
     * @param colors      The gradient's colors.
     * @param orientation The gradient's orientation.
     * @param cornerRadius The corner radius.
     */
    fun setGradient(
        @ColorInt colors: IntArray,
        orientation: Orientation,
        cornerRadius: Float
    ) {
        this.colors = colors
        this.orientation = orientation
        this.cornerRadius = cornerRadius
        updateGradient()

        // SRC_ATOP clips the band to the gradient beneath it. setShimmer sets the same mode, so
        // either call order ends with it.
        if (shimmer != null) {
            val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            shimmerPaint.xfermode = xfermode
        }

        invalidateSelf()
    }

    /**
     * Use this method to configure the shimmering effect to be rendered on top of the gradient.
     *
     * Setting a `null` shimmer will result in no shimmering effect.
     *
     * @param shimmer The shimmering effect to render.
     */
    fun setShimmer(shimmer: Shimmer?) {
        this.shimmer = shimmer

        val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        shimmerPaint.xfermode = xfermode
        updateShimmerShader()

        if (shimmer != null) {
            // A replaced shimmer restarts only if the old animator was running; otherwise
            // onBoundsChange starts the new one.
            var started = false
            if (animator != null) {
                started = animator!!.isStarted
                animator!!.cancel()
                animator!!.removeAllUpdateListeners()
            }

            // The end value is 1f for a positive duration. Linear, restarting and infinite repeats
            // make a sawtooth that sweeps once per duration.
            animator = ValueAnimator.ofFloat(0f, 0L / shimmer.duration + 1f)
            animator!!.interpolator = LinearInterpolator()
            animator!!.repeatMode = ValueAnimator.RESTART
            animator!!.startDelay = 0
            animator!!.repeatCount = ValueAnimator.INFINITE
            animator!!.duration = shimmer.duration
            animator!!.addUpdateListener(updateListener)

            if (started) {
                animator!!.start()
            }
        } else {
            // The old band shader may remain on shimmerPaint, but draw also requires a non-null
            // shimmer, so nothing is painted.
            animator?.cancel()
        }

        invalidateSelf()
    }

    /**
     * The animator is kept, so a later onBoundsChange with a callback attached starts it again.
     */
    fun stopAnimation() {
        if (animator != null) {
            if (animator!!.isStarted) {
                animator!!.cancel()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        val hasGradient = gradientPaint.shader != null
        val hasShimmer = shimmerPaint.shader != null

        if (hasGradient) {
            // The layer holds only the gradient, so SRC_ATOP shows the band just where the
            // gradient, including its rounded corners, was drawn.
            val count = canvas.saveLayer(drawBounds, null)
            if (cornerRadius > 0) {
                canvas.drawRoundRect(drawBounds, cornerRadius, cornerRadius, gradientPaint)
            } else {
                canvas.drawRect(drawBounds, gradientPaint)
            }
            if (shimmer != null && hasShimmer) {
                drawShimmer(canvas)
            }
            canvas.restoreToCount(count)
        } else if (shimmer != null && hasShimmer) {
            drawShimmer(canvas)
        }
    }

    private fun updateGradient() {
        val bounds = bounds
        val width = bounds.width()
        val height = bounds.height()

        // Missing colours or orientation clear the shader. Zero-size bounds leave any earlier
        // shader in place.
        if (colors != null && orientation != null) {
            if (width != ZERO_CONSTANT && height != ZERO_CONSTANT) {
                val x0: Float
                val y0: Float
                val x1: Float
                val y1: Float
                // Diagonal orientations fall to the else branch and render top to bottom.
                when (orientation) {
                    Orientation.TOP_BOTTOM -> {
                        x0 = 0f
                        y0 = 0f
                        x1 = 0f
                        y1 = height.toFloat()
                    }
                    Orientation.BOTTOM_TOP -> {
                        x0 = 0f
                        y0 = height.toFloat()
                        x1 = 0f
                        y1 = 0f
                    }
                    Orientation.LEFT_RIGHT -> {
                        x0 = 0f
                        y0 = 0f
                        x1 = width.toFloat()
                        y1 = 0f
                    }
                    Orientation.RIGHT_LEFT -> {
                        x0 = width.toFloat()
                        y0 = 0f
                        x1 = 0f
                        y1 = 0f
                    }
                    else -> {
                        x0 = 0f
                        y0 = 0f
                        x1 = 0f
                        y1 = height.toFloat()
                    }
                }

                val gradient = LinearGradient(x0, y0, x1, y1, colors!!, null, Shader.TileMode.CLAMP)
                gradientPaint.shader = gradient
            }
        } else {
            gradientPaint.shader = null
        }
    }

    private fun updateShimmerShader() {
        val bounds = bounds
        val width = bounds.width()
        val height = bounds.height()

        if (width != ZERO_CONSTANT && height != ZERO_CONSTANT) {
            if (shimmer != null) {
                // The band spans widthRatio × width, and the highlight ramps over 45% to 55% of
                // it. With width 200 and ratio 1, it peaks at x = 100 and is transparent outside
                // 90..110.
                val shimmerWidth = (shimmer!!.widthRatio * width).toInt()
                val gradient = LinearGradient(
                    0f, 0f, shimmerWidth.toFloat(), 0f,
                    intArrayOf(
                        0x00FFFFFF,
                        0x00FFFFFF, shimmer!!.highlightColor, 0x00FFFFFF, 0x00FFFFFF
                    ),
                    floatArrayOf(0.0f, 0.45f, 0.5f, 0.55f, 1.0f),
                    Shader.TileMode.CLAMP
                )
                shimmerPaint.shader = gradient
            }
        }
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        drawBounds.set(bounds)
        updateShimmerShader()
        updateGradient()
        // The animator runs only once the drawable has a callback to receive its invalidations,
        // and it is never restarted while already running.
        if (animator != null && !animator!!.isStarted && shimmer != null && callback != null) {
            animator!!.start()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun setAlpha(alpha: Int) {
        gradientPaint.alpha = 255
        // Gradient alpha stays 255 and the band keeps at least 200: alpha 0 gives 200, and 255
        // gives 255.
        shimmerPaint.alpha = Math.max(200, alpha)
        invalidateSelf()
    }

    companion object {
        const val ZERO_CONSTANT = 0
    }
}
