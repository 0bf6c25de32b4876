package com.github.cyvirel.pirimap.util

import android.view.View
import android.view.ViewGroup
import com.github.cyvirel.pirimap.R

/**
 * Applies actions to the shimmer placeholder views found in the children of a panel.
 */
object PiriPanelShimmerUtil {

    val idleShimmerTagId = R.id.piri_idle_shimmer_tag

    private val inlineViewIds =
        intArrayOf(
            R.id.shimmer_title,
            R.id.shimmer_subtitle,
        )

    /**
     * Same as the inline set, plus the save placeholder.
     */
    private val idleViewIds =
        intArrayOf(
            R.id.shimmer_title,
            R.id.shimmer_subtitle,
            R.id.shimmer_save,
        )

    enum class Placeholders {
        INLINE,
        IDLE,
    }

    private fun forEachPlaceholder(
        root: ViewGroup,
        placeholders: Placeholders,
        action: (View) -> Unit,
    ) {
        val ids = when (placeholders) {
            Placeholders.IDLE -> idleViewIds
            Placeholders.INLINE -> inlineViewIds
        }
        // Only direct children are walked, and every id is looked up inside each child. The action
        // can therefore run on several views per id.
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            for (id in ids) {
                // Children that lack an id are skipped.
                val lines = child.findViewById<View>(id) ?: continue
                action(lines)
            }
        }
    }

    fun hideInlinePlaceholders(root: ViewGroup) =
        forEachPlaceholder(root, Placeholders.INLINE, View::hide)

    fun resetInlinePlaceholders(root: ViewGroup) =
        forEachPlaceholder(root, Placeholders.INLINE) { view ->
            view.show()
            // Restores full opacity in case the view was faded while hidden.
            view.alpha = 1f
        }

}
