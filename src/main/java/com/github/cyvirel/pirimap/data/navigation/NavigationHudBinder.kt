/*
 * Fills the navigation view's duration, length, arrival time and stop distance from a route
 * Summary, and formats arrival times and distances as text. bindSummary reads the km or miles
 * choice from the repository state on each call, so both length fields follow the current setting.
 */
package com.github.cyvirel.pirimap.data.navigation

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.pirimap.R
import com.github.cyvirel.pirimap.data.model.Summary
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository
import com.github.cyvirel.pirimap.databinding.ViewNavigationBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Shared nav chrome updates for Piri-owned ETA / distance text.
 */
internal object NavigationHudBinder {

    /**
     * The default locale is read once, when this object is first used, so a later locale change
     * does not reach this formatter.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    @JvmField var lastLegIndex: Int = -1
    @JvmField var lastStepIndex: Int = -1
    @JvmField var lastUpdateMillis: Long = 0

    fun bindSummary(binding: ViewNavigationBinding, summary: Summary) {
        val repo = PiriNavRepository.getInstance(binding.root.context)
        val useKm = repo.state.value.useKm
        binding.duration.text = summary.displayTime
        binding.lengthDesc.text = summary.getDisplayLength(useKm)
        binding.navArrivalTime.text = formatArrivalTime(summary.time)
        binding.navStopDistance.text = summary.getDisplayLength(useKm)
        binding.avgSpeed.visibility = View.GONE
        binding.avgSpeed.text = ""
    }

    @JvmStatic
    fun formatArrivalTime(secondsAhead: Double): String {
        val now = System.currentTimeMillis()
        // The offset is clamped after conversion to milliseconds, so the shown time is never
        // before now. For example, 600.0 s adds 600000 ms, and -30.0 s adds 0.
        val arrival = now + (secondsAhead * 1000).toLong().coerceAtLeast(0)
        return timeFormat.format(Date(arrival))
    }

    @JvmStatic
    fun formatDistance(activity: FragmentActivity, km: Double, useKm: Boolean): String {
        return if (useKm) {
            // Under 1 km the value is shown as whole meters, so 0.4567 km becomes 457 m.
            if (km < 1) {
                val m = (km * 1000).roundToInt()
                activity.getString(R.string.piri_map_distance_meter, m)
            } else {
                activity.getString(R.string.piri_map_distance_km, km)
            }
        } else {
            val mi = km * 0.621371
            // Below 0.1 mi (about 161 m) the value is shown in feet. For example, 0.05 km is
            // 0.0311 mi, which becomes 164 ft.
            if (mi < 0.1) {
                val ft = (mi * 5280).roundToInt()
                activity.getString(R.string.piri_map_distance_ft, ft)
            } else {
                activity.getString(R.string.piri_map_distance_mi, mi)
            }
        }
    }
}
