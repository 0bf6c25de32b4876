/*
 * A vertical LinearLayout that hosts a native ad. The constructor reads the ad type, zone id and
 * visibility-check flag from XML. Outside edit mode it then asks ContextShare.runWithActivity to
 * call init. init stores the activity weakly and passes a NativeContainer, built by
 * toNativeContainer, to CommonNativeShow.showNative. setShow later reuses that stored activity to
 * show the ad again, or to hide the view and clear its children. In the layout editor the view
 * instead draws a grey placeholder labelled with the type, and onMeasure gives it a height that
 * depends on the type.
 */
package com.github.cyvirel.ads.natives

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import com.github.cyvirel.ads.R
import com.github.evvelia.ContextShare
import java.lang.ref.WeakReference

class NativeAdContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Held weakly so the view does not keep the activity alive. It stays null until init runs, and
     * while it is null setShow does nothing.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * NATIVE_120 is used when the XML attribute is absent or out of range.
     */
    var nativeType : NativeType = NativeType.NATIVE_120

    /** Zone id handed to the native container */
    var nativeZoneId : String? = null

    /** check visibility after interstitial show*/
    var checkVisibilityAfterInters : Boolean = false

     /**
      * These paints and the rect are set up and used only in edit mode.
      */
     private val mockPaint = Paint(Paint.ANTI_ALIAS_FLAG)
     private val mockTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
     private val mockRect = RectF()

    init {
        // Captured before the attributes are read so that an invalid ordinal falls back to the
        // type that was in place before.
        val defaultType = nativeType
        this.orientation = VERTICAL

        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // The 4dp top margin is converted to pixels, so at density 2.0 it becomes 8px.
            topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                ITEM_MARGIN,
                resources.displayMetrics
            ).toInt()
        }
        setLayoutParams(layoutParams)

        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.NativeAdContainerView, 0, 0)

        try {
            // The attribute is read as an enum ordinal: 0 is NATIVE_BANNER, 1 is NATIVE_120 and 2
            // is NATIVE_180. Reordering NativeType changes which XML value maps to which type.
            val nativeTypeOrdinal = typedArray.getInt(
                R.styleable.NativeAdContainerView_nativeAdType,
                defaultType.ordinal
            )
            // For example, an ordinal of -1 or 5 fails this range check and keeps defaultType.
            this.nativeType = if (nativeTypeOrdinal >= 0 && nativeTypeOrdinal < NativeType.entries.size) {
                NativeType.entries[nativeTypeOrdinal]
            } else {
                defaultType
            }
            // This is null when the attribute is not set.
            this.nativeZoneId =  typedArray.getString(R.styleable.NativeAdContainerView_nativeZoneId)

            /** check visibility after interstitial*/
            this.checkVisibilityAfterInters = typedArray.getBoolean(R.styleable.NativeAdContainerView_checkVisibilityAfterInters, false)

        } finally {
            // Recycling in finally releases the typed array even if one of the reads throws.
            typedArray.recycle()
        }

        if (isInEditMode) {
            // ViewGroups skip onDraw by default, so clearing this flag lets the placeholder be
            // drawn.
            setWillNotDraw(false)
            mockPaint.color = Color.parseColor(NATIVE_MOCK_COLOR)
            mockPaint.style = Paint.Style.FILL
            mockTextPaint.color = Color.parseColor(TEXT_MOCK_COLOR)
            mockTextPaint.textAlign = Paint.Align.CENTER
            mockTextPaint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                NATIVE_MOCK_TEXT_SIZE,
                resources.displayMetrics
            )
        }else{
            // The values just read from XML are passed in, and init writes them back to the same
            // fields.
            ContextShare.runWithActivity {
                init(it, nativeType, checkVisibilityAfterInters, nativeZoneId)
            }
        }
    }

    private fun init(activity: Activity, nativeType: NativeType, checkVisibilityAfterInters: Boolean = true, nativeZoneId: String? = null){
        this.activityRef = WeakReference(activity)
        this.nativeType = nativeType
        this.nativeZoneId = nativeZoneId
        this.checkVisibilityAfterInters = checkVisibilityAfterInters
        // Forces the view visible even if XML or an earlier setShow(false) hid it.
        visibility = VISIBLE
        CommonNativeShow.showNative(toNativeContainer(activity), checkVisibilityAfterInters)
    }

    companion object {

        private const val ITEM_MARGIN = 4f
        private const val TEXT_MOCK_COLOR = "#888888"
        private const val NATIVE_MOCK_COLOR = "#E8E8E8"
        private const val NATIVE_MOCK_TEXT_SIZE = 14f

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode) {
            // Both the radius and the inset are 0dp, so the placeholder fills the whole view with
            // square corners.
            val cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0f,
                resources.displayMetrics
            )
            val borderWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0f,
                resources.displayMetrics
            )

            mockRect.set(
                borderWidth,
                borderWidth,
                width - borderWidth,
                height - borderWidth
            )
            canvas.drawRoundRect(mockRect, cornerRadius, cornerRadius, mockPaint)

            val text = "Native Ad - ${nativeType.name}"
            val xPos = width / 2f
            // The baseline is moved down by a third of the text size so the label looks vertically
            // centred. For example, with a height of 360px and a text size of 42px, yPos is 14 +
            // 180 = 194.
            val yPos = mockTextPaint.textSize / 3f + (height / 2f)
            canvas.drawText(text, xPos, yPos, mockTextPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isInEditMode) {
            val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
            // The width is taken from the spec's size whatever its mode. The height is 60, 120 or
            // 180dp depending on the type.
            val desiredHeight = when(nativeType) {
                NativeType.NATIVE_BANNER -> TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    60f,
                    resources.displayMetrics
                ).toInt()

                NativeType.NATIVE_120 -> TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    120f,
                    resources.displayMetrics
                ).toInt()

                NativeType.NATIVE_180 -> TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    180f,
                    resources.displayMetrics
                ).toInt()
            }

            setMeasuredDimension(desiredWidth, desiredHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
    /**
     * Showing calls showNative again with a fresh container. Hiding sets the view to GONE and
     * removes every child. Neither happens before init or after the activity has been collected.
     */
    fun setShow(isShow: Boolean) {
        activityRef?.get()?.let {
            if (isShow) {
                visibility = VISIBLE
                CommonNativeShow.showNative(toNativeContainer(it), checkVisibilityAfterInters)
            } else {
                visibility = GONE
                removeAllViews()
            }
        }
    }

     /**
      * The container is built from the current field values, so changes to nativeType or
      * nativeZoneId take effect on the next show.
      */
     fun toNativeContainer(activity: Activity): NativeContainer{
         return NativeContainer(
             activity,
             this,
             this.nativeType,
             this.nativeZoneId
         )
    }
}
