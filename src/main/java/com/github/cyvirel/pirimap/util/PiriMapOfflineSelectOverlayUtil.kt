/*
 * Positions an offline area selection overlay from the root view's size, screen density and
 * navigation insets. applyInsets moves the instruction card and action bar clear of the system
 * bars. layoutSelectionFrame sizes a frame and centers it in the band between them. Both finish
 * through updateDimOverlays, which sizes the dim views above and below the frame.
 * layoutSelectionFrame reads the card's bottom and the bar's top, so it gets the intended
 * placement only after those views are laid out.
 */
package com.github.cyvirel.pirimap.util

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import com.github.cyvirel.pirimap.PiriMapView
import com.github.cyvirel.pirimap.databinding.OverlayOfflineSelectBinding

internal object PiriMapOfflineSelectOverlayUtil {

    /**
     * Mutable list held on the singleton, so it lives for the whole process and starts as null.
     */
    internal var features: ArrayList<Any>? = null

    @JvmStatic
    fun applyInsets(
        root: View,
        binding: OverlayOfflineSelectBinding,
        navInsets: Insets,
    ) {
        // Base gaps are dp values converted to pixels and added on top of the insets. At density
        // 3, a top inset of 80 px gives the card a top margin of 80 + 36 = 116 px, and a bottom
        // inset of 60 px gives the bar a bottom margin of 60 + 48 = 108 px.
        val density = root.resources.displayMetrics.density
        val instructionTopMargin = (BASE_INSTRUCTION_TOP_DP * density).toInt()
        val actionBottomMargin = (BASE_ACTION_BOTTOM_DP * density).toInt()

        binding.root.setPadding(navInsets.left, 0, navInsets.right, 0)

        // Views whose params are not FrameLayout.LayoutParams are left unchanged. Reassigning the
        // params is what makes the new margin take effect.
        val instructionLp = binding.offlineInstructionCard.layoutParams as? FrameLayout.LayoutParams
        if (instructionLp != null) {
            instructionLp.topMargin = navInsets.top + instructionTopMargin
            binding.offlineInstructionCard.layoutParams = instructionLp
        }

        val actionLp = binding.offlineActionBar.layoutParams as? FrameLayout.LayoutParams
        if (actionLp != null) {
            actionLp.bottomMargin = navInsets.bottom + actionBottomMargin
            binding.offlineActionBar.layoutParams = actionLp
        }

        updateDimOverlays(root, binding)
        binding.root.requestLayout()
    }

    @JvmStatic
    fun updateDimOverlays(
        root: View,
        binding: OverlayOfflineSelectBinding,
    ) {
        // Returns early until the root has been measured and the frame has a fixed positive
        // height, because MATCH_PARENT and WRAP_CONTENT are negative constants.
        val frameLp = binding.selectionFrame.layoutParams as? FrameLayout.LayoutParams ?: return
        val rootH = root.height
        if (rootH <= 0 || frameLp.height <= 0) return

        // The frame is placed by its top margin, so the top dim is as tall as that margin and the
        // bottom dim fills the rest below the frame. For example, a root of 2000 px with margin
        // 500 and height 800 gives 500 and 700.
        val top = frameLp.topMargin.coerceAtLeast(0)
        val bottom = top + frameLp.height

        (binding.dimTop.layoutParams as? FrameLayout.LayoutParams)?.let { dim ->
            dim.height = top
            binding.dimTop.layoutParams = dim
        }
        (binding.dimBottom.layoutParams as? FrameLayout.LayoutParams)?.let { dim ->
            dim.height = (rootH - bottom).coerceAtLeast(0)
            binding.dimBottom.layoutParams = dim
        }
    }

    @JvmStatic
    fun layoutSelectionFrame(
        root: View,
        binding: OverlayOfflineSelectBinding,
    ) {
        val w = root.width
        val h = root.height
        val isLandscape = w > h
        val isTabletLayout = (root as? PiriMapView)?.compactPanel == true
        // Ratios depend on orientation and on whether the root is a PiriMapView with compactPanel
        // set. Any other root takes the last branch.
        val widthRatio = when {
            isLandscape && isTabletLayout -> TABLET_LANDSCAPE_WIDTH_RATIO
            isLandscape -> LANDSCAPE_WIDTH_RATIO
            isTabletLayout -> TABLET_PORTRAIT_WIDTH_RATIO
            else -> PORTRAIT_WIDTH_RATIO
        }
        val heightRatio = when {
            isLandscape && isTabletLayout -> TABLET_LANDSCAPE_HEIGHT_RATIO
            isLandscape -> LANDSCAPE_HEIGHT_RATIO
            isTabletLayout -> TABLET_PORTRAIT_HEIGHT_RATIO
            else -> PORTRAIT_HEIGHT_RATIO
        }

        val density = root.resources.displayMetrics.density
        val chromeGap = (BASE_CHROME_GAP_DP * density).toInt()
        val instructionBottom = binding.offlineInstructionCard.bottom
        val actionTop = binding.offlineActionBar.top

        // A zero bottom or top means the card or bar has not been laid out yet, so fixed fractions
        // of the height stand in for them.
        val minTop = if (instructionBottom > 0) {
            instructionBottom + chromeGap
        } else {
            (h * MIN_TOP_FALLBACK_RATIO).toInt()
        }
        val maxBottom = if (actionTop > 0) {
            actionTop - chromeGap
        } else {
            (h * MAX_BOTTOM_FALLBACK_RATIO).toInt()
        }
        // The band is never treated as shorter than 120 dp, even when the card and bar overlap.
        val availableH = (maxBottom - minTop).coerceAtLeast((MIN_SELECTION_SIZE_DP * density).toInt())

        // Frame minimums are raw pixels, not density-scaled
        val frameW = (w * widthRatio).toInt().coerceAtLeast(MIN_FRAME_WIDTH_PX)
        // The band cap is applied last, so it wins over the 120 px minimum.
        val frameH = (h * heightRatio).toInt().coerceAtLeast(MIN_FRAME_HEIGHT_PX).coerceAtMost(availableH)
        // Centers the frame in the band. With width 1080, height 2000, density 2, card bottom 300
        // and bar top 1800, the band runs from 332 to 1768, the frame is 756 by 800, and the top
        // margin is 332 + 318 = 650.
        val topMargin = minTop + ((availableH - frameH) / 2).coerceAtLeast(0)

        // This is a hard cast, so params that are not FrameLayout.LayoutParams throw
        // ClassCastException here.
        binding.selectionFrame.layoutParams = (binding.selectionFrame.layoutParams as FrameLayout.LayoutParams).apply {
            width = frameW
            height = frameH
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            this.topMargin = topMargin
        }
        binding.selectionFrame.requestLayout()
        updateDimOverlays(root, binding)
    }

    private const val TABLET_LANDSCAPE_WIDTH_RATIO = 0.57f
    private const val LANDSCAPE_WIDTH_RATIO = 0.60f
    private const val LANDSCAPE_HEIGHT_RATIO = 0.36f
    private const val TABLET_PORTRAIT_WIDTH_RATIO = 0.62f
    private const val TABLET_PORTRAIT_HEIGHT_RATIO = 0.34f
    private const val TABLET_LANDSCAPE_HEIGHT_RATIO = 0.34f
    private const val PORTRAIT_WIDTH_RATIO = 0.70f
    private const val PORTRAIT_HEIGHT_RATIO = 0.40f
    private const val MIN_SELECTION_SIZE_DP = 120f
    private const val MIN_FRAME_WIDTH_PX = 200
    private const val MIN_FRAME_HEIGHT_PX = 120
    private const val BASE_INSTRUCTION_TOP_DP = 12f
    private const val BASE_ACTION_BOTTOM_DP = 16f
    private const val BASE_CHROME_GAP_DP = 16f
    private const val MIN_TOP_FALLBACK_RATIO = 0.22f
    private const val MAX_BOTTOM_FALLBACK_RATIO = 0.78f
}
