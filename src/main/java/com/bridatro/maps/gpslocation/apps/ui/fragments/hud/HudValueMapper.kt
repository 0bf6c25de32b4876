/*
 * Maps a value by the integer mode set at construction, casting first and second to types that
 * depend on that mode.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.hud

import android.app.Application
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.utils.PrefUtils

class HudValueMapper(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // With mode 0, the style's preference flag is saved as true and then its navigation runs.
        // The return value is Unit, and the input is ignored.
        return when (kind) {
            0 -> {
                PrefUtils.saveBoolean(
                    ContextShare.getCurrentContext(),
                    (first as HudStyle).prefKey(),
                    true
                )
                (second as HudStyleNavigation).invoke()
            }

            else -> {
                // Example: 2500 m gives "2" in km (integer division). Otherwise 2500 / 1000.0 ×
                // 0.62137 ≈ 1.55, truncated to "1".
                val isKm = (PrefUtils.getDistanceUnit(first as Application) == "KM")
                if (isKm) {
                    "${(second as RadarHudViewModel).distanceMeters.value!! / 1000}"
                } else {
                    "${(((second as RadarHudViewModel).distanceMeters.value!! / 1000.0) * 0.62137).toInt()}"
                }
            }
        }
    }
}
