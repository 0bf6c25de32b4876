package com.github.cyvirel.base.component.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatButton

/**
 * Button that can sweep a light band across itself (the shimmer) to draw attention. The band runs
 * from the left edge to the right one, then starts again, for as long as shimmering is on.
 */
class ShimmerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * True while the band is shown and animated.
     */
    var isShimmering: Boolean = false
        private set

    private val shimmerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderMatrix = Matrix()
    private var animator: ValueAnimator? = null

    fun setShimmering(shimmering: Boolean) {
        if (isShimmering == shimmering) return
        isShimmering = shimmering
        if (shimmering) startShimmer() else stopShimmer()
        invalidate()
    }

    /**
     * Sets the text size in scaled pixels.
     */
    fun setTextSizeSp(size: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    private fun startShimmer() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = SHIMMER_DURATION_MS
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { invalidate() }
            // Started only on a window; onAttachedToWindow starts it otherwise.
            if (isAttachedToWindow) start()
        }
    }

    private fun stopShimmer() {
        animator?.cancel()
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator?.takeIf { isShimmering && !it.isStarted }?.start()
    }

    override fun onDetachedFromWindow() {
        // Paused with the window; the band comes back when the button is attached again.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The band is a third of the width: transparent, white, transparent.
        val bandWidth = w / 3f
        shimmerPaint.shader = if (w > 0) LinearGradient(
            0f, 0f, bandWidth, 0f,
            intArrayOf(Color.TRANSPARENT, SHIMMER_COLOR, Color.TRANSPARENT),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        ) else null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isShimmering) return
        val shader = shimmerPaint.shader ?: return
        val fraction = animator?.animatedValue as? Float ?: 0f
        // The band starts fully left of the button and ends fully right of it.
        val bandWidth = width / 3f
        shaderMatrix.reset()
        shaderMatrix.setTranslate(-bandWidth + fraction * (width + bandWidth), 0f)
        shader.setLocalMatrix(shaderMatrix)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), shimmerPaint)
    }

    private companion object {
        const val SHIMMER_DURATION_MS = 1500L
        const val SHIMMER_COLOR = 0x66FFFFFF
    }
}
