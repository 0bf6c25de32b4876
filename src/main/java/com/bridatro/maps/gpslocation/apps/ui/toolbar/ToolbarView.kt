/*
 * Custom toolbar row built in code. An outer horizontal layout, padded 12 dp at the sides and 8 dp
 * at top and bottom, holds one inner row: a left icon container, a title column and a right icon
 * container. The title column has zero width and weight 1, so it takes the width the two icon
 * containers leave and pushes the right container to the end. Construction ends with
 * applyDefaultStyle, which replaces the hard-coded text color and transparent background with
 * values from ToolbarHelper.defaultData. Callers fill the containers, call applyIconMargins on a
 * container to space its icons, and change text through setTitle and setSubTitle.
 */
package com.bridatro.maps.gpslocation.apps.ui.toolbar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.github.cyvirel.utils.R
import com.bridatro.maps.gpslocation.apps.ui.views.RadialGradientTextView

class ToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val leftContainer: LinearLayout
    val rightContainer: LinearLayout
    val titleView: TextView
    val subTitleView: TextView

    companion object {
        const val DEFAULT_TITLE_SIZE = 20f
        const val DEFAULT_TITLE_TYPEFACE = Typeface.BOLD

        const val DEFAULT_SUBTITLE_SIZE = 16f
        const val DEFAULT_SUBTITLE_TYPEFACE = Typeface.BOLD
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // dp() truncates, so at density 1.5 this padding is 18 px at the sides and 12 px at top
        // and bottom.
        setPadding(dp(12), dp(8), dp(12), dp(8))

        setBackgroundColor(context.getColor(android.R.color.transparent))

        val container = LinearLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        leftContainer = LinearLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            orientation = HORIZONTAL
        }

        val titleContainer = LinearLayout(context).apply {
            layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1f
            )
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            orientation = VERTICAL
        }

        titleView = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp(4)
                marginEnd = dp(4)
            }
            textSize = DEFAULT_TITLE_SIZE
            // The font comes from the imported utils library R, while colors are taken from the
            // app's R by full name.
            setTypeface(
                ResourcesCompat.getFont(context, R.font.default_font_bold),
                DEFAULT_TITLE_TYPEFACE
            )
            setTextColor(context.getColor(com.bridatro.maps.gpslocation.apps.R.color.black))
            gravity = Gravity.START or Gravity.CENTER_VERTICAL

            // Turning off font padding removes the font's extra top and bottom spacing, so the
            // stacked title and subtitle sit closer together.
            includeFontPadding = false
        }

        subTitleView = RadialGradientTextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp(4)
                marginEnd = dp(4)
            }
            textSize = DEFAULT_SUBTITLE_SIZE
            setTypeface(
                ResourcesCompat.getFont(context, R.font.default_font_bold),
                DEFAULT_SUBTITLE_TYPEFACE
            )
            setTextColor(context.getColor(com.bridatro.maps.gpslocation.apps.R.color.black))
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // The subtitle starts hidden, and setSubTitle with non-blank text is what shows it.
            visibility = GONE

            includeFontPadding = false
        }

        // The title is added before the subtitle, so the column stacks them top to bottom.
        titleContainer.addView(titleView)
        titleContainer.addView(subTitleView)

        rightContainer = LinearLayout(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            orientation = HORIZONTAL
        }

        // The order of adding sets the placement from left to right: left icons, then title, then
        // right icons.
        container.addView(leftContainer)
        container.addView(titleContainer)
        container.addView(rightContainer)

        addView(container)

        // This runs last so that the default data overrides the black text color and transparent
        // background set above. ToolbarHelper.defaultData is read at this moment of construction.
        applyDefaultStyle()
    }

    /**
     * Spaces the toolbar icons in one container. Each ToolbarIcon or ToolbarLikeView child gets
     * half of 4 dp on every side that touches another such item, and no margin elsewhere. For
     * example, with children icon, icon, text, icon at density 2, the half margin is 4 px. The
     * first icon gets end 4, the second gets start 4 and end 0, and the last gets 0 on both sides,
     * so the two neighbouring icons end up 8 px apart. Call it again whenever the container's
     * children change.
     */
    fun applyIconMargins(container: LinearLayout) {
        // This is integer division: at density 2.625, dp(4) is 10, so each touching side gets 5
        // px.
        val defaultMargin = dp(4) / 2
        val count = container.childCount

        for (i in 0 until count) {
            val view = container.getChildAt(i)
            if (view is ToolbarIcon || view is ToolbarLikeView) {
                val view = view as ViewGroup
                // Children whose params are not LinearLayout.LayoutParams are left unchanged.
                val lp = view.layoutParams as? LinearLayout.LayoutParams
                if (lp != null) {

                    val isPrevToolbarIcon = i > 0 && (
                            container.getChildAt(i - 1) is ToolbarIcon ||
                                    container.getChildAt(i - 1) is ToolbarLikeView
                            )

                    val isNextToolbarIcon = i < count - 1 && (
                            container.getChildAt(i + 1) is ToolbarIcon ||
                                    container.getChildAt(i + 1) is ToolbarLikeView
                            )

                    lp.marginStart = if (isPrevToolbarIcon) defaultMargin else 0
                    lp.marginEnd = if (isNextToolbarIcon) defaultMargin else 0

                    // Assigning the params back makes the view request a layout, and that layout
                    // applies the new margins.
                    view.layoutParams = lp
                }
            }
        }
    }


    /**
     * Truncates toward zero, so 3 dp at density 1.5 is 4.5 and gives 4 px.
     */
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()

    // Method để apply default style khi khởi tạo
    fun applyDefaultStyle() {
        // Background, title color, title size and typeface all come from
        // ToolbarHelper.defaultData. The subtitle reuses the title color, and its size and
        // typeface stay as init set them.
        val defaultData = ToolbarHelper.defaultData

        setBackground(defaultData.background)

        val titleColor = context.getColor(defaultData.titleColor)
        titleView.setTextColor(titleColor)

        titleView.textSize = defaultData.titleSize
        titleView.setTypeface(
            ResourcesCompat.getFont(context, R.font.default_font_bold),
            defaultData.titleTypeface
        )

        val subTitleColor = context.getColor(defaultData.titleColor)
        subTitleView.setTextColor(subTitleColor)
    }


    fun setTitle(title: String) {
        titleView.text = title
        invalidate()
    }

    fun setSubTitle(subTitle: String?) {
        // Null, empty and whitespace-only text clear and hide the subtitle; any other text shows
        // it.
        if (subTitle.isNullOrBlank()) {
            subTitleView.text = ""
            subTitleView.visibility = GONE
        } else {
            subTitleView.text = subTitle
            subTitleView.visibility = VISIBLE
        }
        invalidate()
    }

    fun setBackground(res: Int) {
        // This Int overload loads the drawable through the context and passes it to the Drawable
        // form of setBackground.
        setBackground(context.getDrawable(res))
    }
}
