package com.github.cyvirel.pirimap.util

import android.animation.ValueAnimator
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

    /**
     * Shows the placeholders of [panel]'s rows and pulses their alpha until [hideShimmerPanel];
     * the running pulse is kept in the panel's [tagId] tag, so a second call does not start another.
     */
    fun startShimmer(panel: ViewGroup, tagId: Int, placeholders: Placeholders) {
        forEachPlaceholder(panel, placeholders) { view ->
            view.show()
            view.alpha = 1f
        }
        if (panel.getTag(tagId) is ValueAnimator) return
        val pulse = ValueAnimator.ofFloat(1f, 0.4f).apply {
            duration = 700L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animator ->
                val alpha = animator.animatedValue as Float
                forEachPlaceholder(panel, placeholders) { it.alpha = alpha }
            }
        }
        panel.setTag(tagId, pulse)
        pulse.start()
    }

    /** Stops the pulse, hides the placeholders and the panel, and shows [list] in its place. */
    fun hideShimmerPanel(panel: ViewGroup, tagId: Int, placeholders: Placeholders, list: View) {
        (panel.getTag(tagId) as? ValueAnimator)?.cancel()
        panel.setTag(tagId, null)
        forEachPlaceholder(panel, placeholders, View::hide)
        panel.hide()
        list.show()
    }
}

private fun View.hide() {
    visibility = View.GONE
}

private fun View.show() {
    visibility = View.VISIBLE
}
