/*
 * Sets state on views in the map and route panels. It handles the enabled look of the directions
 * start button and the three vehicle mode options on the route card, giving each option an icon, a
 * localized label and a selected state.
 */
package com.github.cyvirel.pirimap.util

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.cyvirel.pirimap.R
import com.github.cyvirel.pirimap.data.model.VehicleType
import com.github.cyvirel.pirimap.databinding.ViewMapBinding
import com.github.cyvirel.pirimap.databinding.ViewRouteBinding

internal object PiriMapPanelBindUtil {

    object Direction {
        /**
         * Disabling also blocks clicks and focus and dims the button to 42 percent opacity, so it
         * both looks and behaves inactive.
         */
        fun setDirectionsEnabled(binding: ViewMapBinding, enabled: Boolean) {
            binding.homeDirectionsStart.apply {
                isEnabled = enabled
                isClickable = enabled
                isFocusable = enabled
                alpha = if (enabled) 1f else 0.42f
            }
        }
    }

    object Route {
        /**
         * The layout must contain an ImageView with id mode_icon and a TextView with id
         * mode_label.
         */
        fun setModeOption(layout: LinearLayout, iconRes: Int, label: String, selected: Boolean) {
            layout.isSelected = selected
            layout.findViewById<ImageView>(R.id.mode_icon).setImageResource(iconRes)
            layout.findViewById<TextView>(R.id.mode_label).text = label
        }

        @JvmStatic
        fun bindModes(binding: ViewRouteBinding, selectedType: VehicleType) {
            val ctx = binding.root.context
            setModeOption(binding.routeModeAuto.root, R.drawable.piri_vc_mode_car,
                ctx.getString(R.string.piri_map_mode_auto), selectedType == VehicleType.AUTO)
            setModeOption(binding.routeModeMotorcycle.root, R.drawable.piri_vc_mode_motorcycle,
                ctx.getString(R.string.piri_map_mode_motorcycle), selectedType == VehicleType.MOTORCYCLE)
            setModeOption(binding.routeModePedestrian.root, R.drawable.piri_vc_mode_walk,
                ctx.getString(R.string.piri_map_mode_pedestrian), selectedType == VehicleType.PEDESTRIAN)
        }
    }

    object RouteVehicleMode {
        fun bind(binding: ViewRouteBinding) {
            binding.routeModePedestrian.root.applyClickListener(null)
            binding.routeModeAuto.root.applyClickListener(null)
            binding.routeModeMotorcycle.root.applyClickListener(null)
        }
    }
}
