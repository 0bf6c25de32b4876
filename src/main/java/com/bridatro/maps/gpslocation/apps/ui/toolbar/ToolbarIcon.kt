/*
 * Builds one toolbar button as a FrameLayout. It holds an ImageButton sized from options and, when
 * text or a background is given, a full-size TextView label stacked on top. viewsById maps the
 * caller's id to whichever of these children was added last. ToolbarHelper attaches the click
 * listener to that view.
 */
package com.bridatro.maps.gpslocation.apps.ui.toolbar

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.bridatro.maps.gpslocation.apps.R

@SuppressLint("ViewConstructor")
class ToolbarIcon(
    activity: Activity,
    viewId: String,
    text: Int?,
    icon: Int?,
    background: Int?,
    options: ToolbarIconOptions
) : FrameLayout(activity, null, 0) {

    val viewsById = mutableMapOf<String, View>()

    val button: ImageButton

    init {
        // An unset margin gives 0 px.
        val layoutMarginEnd = options.marginEndDp?.let { dpToPx(it) } ?: DEFAULT_VALUE

        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
            setMargins(0, 0, layoutMarginEnd, 0)
        }

        // Defaults to 40 dp; at density 2.75 that is 110 px square.
        val iconSize = options.iconSizeDp?.let { dpToPx(it) } ?: dpToPx(40)

        button = ImageButton(activity).apply {
            layoutParams = LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.CENTER
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackground(null)
            setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8))
        }

        viewsById[viewId] = button
        addView(button)

        icon?.let { setIcon(it) }

        // Uses Kotlin's non-short-circuit or; either value on its own adds the label.
        if ((text != null) or (background != null)) {

            val backgroundView = TextView(activity).apply {
                gravity = Gravity.CENTER
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                ).apply { setMargins(0, 0, 0, 0) }

                textSize = 14f
                // Together with being added later, the raised elevation keeps the label drawn
                // above the button.
                elevation = 4f
                setTextColor(activity.getColor(R.color.app_color_white))
                setTypeface(
                    ResourcesCompat.getFont(activity, com.github.cyvirel.utils.R.font.default_font_bold),
                    Typeface.BOLD
                )
                background?.let { setBackgroundResource(it) }
                text?.let { setText(it) }
            }

            // Overwrites the button's entry, so the label takes over the id.
            viewsById[viewId] = backgroundView
            addView(backgroundView)
        }
    }

    private fun setIcon(@DrawableRes resourceId: Int) {
        button.setImageResource(resourceId)
    }

    /**
     * Truncates toward zero: 7 dp at density 1.5 is 10.5, giving 10 px.
     */
    fun dpToPx(dp: Int) = (dp * resources.displayMetrics.density).toInt()

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
