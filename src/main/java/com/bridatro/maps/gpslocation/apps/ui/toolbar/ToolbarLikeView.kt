/*
 * Horizontal toolbar item that inflates view_toolbar_like into itself and shows a like count
 * beside a liked or unliked icon. The caller builds it with an Activity and ToolbarIconOptions,
 * from which marginEndDp sets the end margin. It then updates the item through setLikeCount and
 * setLikeIcon, and hooks taps on the icon with setOnLikeClickListener.
 */
package com.bridatro.maps.gpslocation.apps.ui.toolbar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.bridatro.maps.gpslocation.apps.R

class ToolbarLikeView @JvmOverloads constructor(
    activity: Activity,
    options: ToolbarIconOptions
) : LinearLayout(activity) {

    private val likeCountView: TextView
    private val likeIconView: ImageView

    init {
        orientation = HORIZONTAL
        // Inflating with attachToRoot true makes the layout's children direct children of this
        // view, and it must come before the findViewById lookups below.
        LayoutInflater.from(activity).inflate(R.layout.view_toolbar_like, this, true)

        val density = resources.displayMetrics.density

        // margin end
        val toolbarParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Converts dp to pixels and truncates, so 8 dp at density 2.625 gives 21 px; a null
        // marginEndDp leaves no end margin.
        val endMargin = options.marginEndDp?.let {
            (it * density).toInt()
        } ?: 0
        toolbarParams.setMargins(0, 0, endMargin, 0)
        layoutParams = toolbarParams

        // padding start & end
        val paddingStart = paddingStart
        val paddingEnd = paddingEnd
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)


        likeCountView = findViewById(R.id.tale_like_count)
        likeIconView = findViewById(R.id.tale_fav_icon)
    }

    fun setLikeCount(count: Int) {
        likeCountView.text = count.toString()
    }

    fun setLikeIcon(liked: Boolean) {
        // Each call replaces the image, so the last call decides which drawable shows.
        val iconRes = if (liked) R.drawable.item_tale_like else R.drawable.item_tale_unlike
        likeIconView.setImageResource(iconRes)
    }

    fun setOnLikeClickListener(listener: (View) -> Unit) {
        likeIconView.setTouchClickListener(action = listener)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
