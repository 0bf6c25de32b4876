package com.github.cyvirel.base.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.github.cyvirel.utils.R

/**
 * Clips the image to a rounded rectangle with per-corner radii in pixels. It can also stroke a
 * border.
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val path = Path()
    private val rect = RectF()

    // Corner radii in pixels
    private var cornerRadius: Float = 0f
    private var cornerRadiusTopLeft: Float = 0f
    private var cornerRadiusTopRight: Float = 0f
    private var cornerRadiusBottomLeft: Float = 0f
    private var cornerRadiusBottomRight: Float = 0f

    // Border properties
    private var borderWidth: Float = 0f
    private var borderColor: Int = Color.TRANSPARENT
    private var borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Load custom attributes
        context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView).apply {
            // Each corner falls back to cornerRadius when not set. For example, cornerRadius=8dp
            // with only cornerRadiusTopLeft=0 leaves three 8dp corners and one square corner.
            cornerRadius = getDimension(R.styleable.RoundedImageView_cornerRadius, 0f)

            // Per-corner or fallback to common cornerRadius
            cornerRadiusTopLeft = getDimension(R.styleable.RoundedImageView_cornerRadiusTopLeft, cornerRadius)
            cornerRadiusTopRight = getDimension(R.styleable.RoundedImageView_cornerRadiusTopRight, cornerRadius)
            cornerRadiusBottomLeft = getDimension(R.styleable.RoundedImageView_cornerRadiusBottomLeft, cornerRadius)
            cornerRadiusBottomRight = getDimension(R.styleable.RoundedImageView_cornerRadiusBottomRight, cornerRadius)

            borderWidth = getDimension(R.styleable.RoundedImageView_borderWidth, 0f)
            borderColor = getColor(R.styleable.RoundedImageView_borderColor, Color.TRANSPARENT)

            // Must come after every read. The typed array cannot be used once recycled.
            recycle()
        }

        // Setup border paint (stroke along rounded rect)
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()

        // Set bounds
        rect.set(0f, 0f, w, h)

        // Build per-corner radii (x,y) for Path.addRoundRect
        path.reset()
        // addRoundRect expects 8 values, an (x, y) pair per corner in the order top-left,
        // top-right, bottom-right, bottom-left.
        val radii = floatArrayOf(
            cornerRadiusTopLeft, cornerRadiusTopLeft,
            cornerRadiusTopRight, cornerRadiusTopRight,
            cornerRadiusBottomRight, cornerRadiusBottomRight,
            cornerRadiusBottomLeft, cornerRadiusBottomLeft
        )
        // path and rect are fields reused on every draw, so reset first.
        path.addRoundRect(rect, radii, Path.Direction.CW)

        // Clip to the rounded rect
        canvas.clipPath(path)

        // Draw the image
        super.onDraw(canvas)

        // Draw the border (optional).
        if (borderWidth > 0f) {
            // Simple variant: stroke using the chosen corner radii (approximation of "outside" stroke)
            canvas.drawPath(path, borderPaint)
        }
    }

    // Optional setter if you want to update corner radius at runtime
    fun setCornerRadius(radius: Float) {
        // Overrides any per-corner values loaded from attributes.
        cornerRadius = radius
        cornerRadiusTopLeft = radius
        cornerRadiusTopRight = radius
        cornerRadiusBottomLeft = radius
        cornerRadiusBottomRight = radius
        invalidate()
    }
}
