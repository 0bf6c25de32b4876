/*
 * Sets fixed dp-based margins on views of the idle, navigation and map bindings. Each margin is
 * multiplied by the display density and truncated, so 12 dp at density 2.75 gives 33 px.
 */
package com.github.cyvirel.pirimap.util

import androidx.constraintlayout.widget.ConstraintLayout
import com.github.cyvirel.pirimap.databinding.ViewIdleBinding
import com.github.cyvirel.pirimap.databinding.ViewMapBinding
import com.github.cyvirel.pirimap.databinding.ViewNavigationBinding

object PiriMapEmbedInsetsUtil {
    fun adjustIdleInsets(binding: ViewIdleBinding) {
        val density = binding.root.resources.displayMetrics.density
        val margin = (12.0f * density).toInt()
        // Margins change only for ConstraintLayout children; other parameter types leave the view
        // untouched. Reassigning layoutParams makes the view apply the new margins.
        val idleDirectionsLayoutParams = binding.idleDirections.layoutParams as? ConstraintLayout.LayoutParams
        if (idleDirectionsLayoutParams != null) {
            idleDirectionsLayoutParams.bottomMargin = margin
            binding.idleDirections.layoutParams = idleDirectionsLayoutParams
        }
        val idleSearchBarLayoutParams = binding.idleSearchBar.layoutParams as? ConstraintLayout.LayoutParams
        if (idleSearchBarLayoutParams != null) {
            idleSearchBarLayoutParams.topMargin = margin
            binding.idleSearchBar.layoutParams = idleSearchBarLayoutParams
        }
    }

    fun adjustManeuverMargin(binding: ViewNavigationBinding) {
        val density = binding.root.resources.displayMetrics.density
        val margin = (10.0f * density).toInt()
        val currentManeuverLayoutParams = binding.currentManeuver.layoutParams as? ConstraintLayout.LayoutParams
        if (currentManeuverLayoutParams != null) {
            currentManeuverLayoutParams.topMargin = margin
            binding.currentManeuver.layoutParams = currentManeuverLayoutParams
        }
    }

    fun positionZoomControls(binding: ViewMapBinding) {
        val density = binding.root.resources.displayMetrics.density
        val margin = (12.0f * density).toInt()
        // Falls back to fresh parameters when the root is not in a ConstraintLayout; -2 is
        // WRAP_CONTENT.
        val zoomLp = binding.mapZoom.root.layoutParams as? ConstraintLayout.LayoutParams
            ?: ConstraintLayout.LayoutParams(-2, -2)
        
        zoomLp.apply {
            width = -2
            height = -2
            // 0 is ConstraintLayout's PARENT_ID and -1 is UNSET, so the controls pin to the
            // parent's end, drop any top constraint and sit one margin above homeBottomDirections.
            endToEnd = 0
            marginEnd = margin
            topToTop = -1
            bottomToTop = binding.homeBottomDirections.id
            topMargin = 0
            bottomMargin = margin
        }
        binding.mapZoom.root.layoutParams = zoomLp
        // Raises the zoom controls above their siblings in drawing order.
        binding.mapZoom.root.bringToFront()
    }
}
