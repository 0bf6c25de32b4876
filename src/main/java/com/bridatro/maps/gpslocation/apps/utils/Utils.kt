package com.bridatro.maps.gpslocation.apps.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.FragmentNavigator
import com.bridatro.maps.gpslocation.apps.R
import com.github.cyvirel.utils.utilities.NavigationUtils
import com.github.cyvirel.utils.shimmer.Shimmer
import com.github.cyvirel.utils.shimmer.ShimmerGradientDrawable

/**
 * Small helpers shared by the app's screens.
 */
object Utils {
    /** A play time in milliseconds as m:ss (h:mm:ss from an hour on), e.g. 75000 -> "1:15". */
    @JvmStatic
    fun formatTime(ms: Long): String {
        val total = ms.coerceAtLeast(0L) / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val sec = total % 60
        return if (h > 0) "%d:%02d:%02d".format(h, m, sec) else "%d:%02d".format(m, sec)
    }

    /** The flag of a country code (drawable ic_flag_<code>, e.g. ic_flag_de); none for a country without one. */
    @JvmStatic
    fun loadCountryFlag(imageView: android.widget.ImageView, countryCode: String) {
        val context = imageView.context
        @android.annotation.SuppressLint("DiscouragedApi")
        val res = context.resources.getIdentifier("ic_flag_" + countryCode.lowercase(), "drawable", context.packageName)
        if (res != 0) imageView.setImageResource(res) else imageView.setImageDrawable(null)
    }

    /** [dp] in pixels for [context]'s display, e.g. 8 dp is 24 px at density 3. */
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /** Sets [textRes] as [view]'s text in [color]. */
    fun setTextAndColor(view: TextView, @StringRes textRes: Int, @ColorInt color: Int) {
        view.setText(textRes)
        view.setTextColor(color)
    }

    /**
     * A loading placeholder as [view]'s background: a rounded box in [color] ("#AARRGGBB") with a
     * moving highlight. It starts once the view has a size ([width] x [height] after layout) and is
     * stopped with [ShimmerGradientDrawable.stopAnimation].
     */
    fun applyShimmer(view: View, color: String, cornerRadius: Float, width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        val baseColor = Color.parseColor(color)
        val shimmer = Shimmer.Builder().apply {
            setDuration(1200L)
            setIntensity(0.5f)
            setDropoff(0.5f)
            setWidthRatio(1f)
            setHeightRatio(1f)
            this.baseColor = baseColor
            highlightColor = Color.argb(minOf(Color.alpha(baseColor) * 2, 255), 255, 255, 255)
            this.cornerRadius = cornerRadius
        }.build()
        view.background = ShimmerGradientDrawable().apply {
            setGradient(intArrayOf(baseColor, baseColor), GradientDrawable.Orientation.LEFT_RIGHT, cornerRadius)
            setShimmer(shimmer)
        }
    }

    /** [setTextAndColor] under the name the check-update dialog calls. */
    fun setColoredText(textView: TextView, @StringRes textRes: Int, @ColorInt color: Int) {
        setTextAndColor(textView, textRes, color)
    }

    /**
     * Opens [fragment] in the activity's navigation host: through the destination of the nav graph
     * that names its class (so the toolbar and back stack know it), or as a plain replacement of
     * the host's content when the graph has none.
     */
    fun goTo(activity: FragmentActivity, fragment: Fragment) {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        val navController = host?.navController
        val destination = navController?.graph?.firstOrNull {
            (it as? FragmentNavigator.Destination)?.className == fragment.javaClass.name
        }
        if (navController != null && destination != null) {
            NavigationUtils.navigateSafely(navController, destination.id, fragment.arguments)
            return
        }
        val manager = host?.childFragmentManager ?: activity.supportFragmentManager
        manager.beginTransaction()
            .replace(host?.id ?: R.id.nav_host_fragment, fragment)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

    /**
     * [distanceKm] (whole kilometres, as trips store it) in the chosen distance unit, e.g. "12 km",
     * or "7 mi" for 12 km when the unit is miles. Text that is not a whole number counts as 0.
     */
    fun formatDistance(context: Context?, distanceKm: String): String {
        val km = distanceKm.toIntOrNull() ?: 0
        return if (PrefUtils.getDistanceUnit(context) == Constants.DistanceUnits.KM.name) "$km km"
        else "${(km * KM_TO_MILE).toInt()} mi"
    }

    /**
     * [speedKmh] (whole km/h, as trips store it) in the chosen speed unit, e.g. "60 km/h", or
     * "37 mph" for 60 km/h. Text that is not a whole number counts as 0.
     */
    fun formatSpeed(context: Context?, speedKmh: String): String {
        val kmh = speedKmh.toIntOrNull() ?: 0
        return if (PrefUtils.getSpeedUnit(context) == Constants.SpeedUnits.KMPH.name) "$kmh km/h"
        else "${(kmh * KM_TO_MILE).toInt()} mph"
    }

    /** Kilometres to miles, the factor RadarUtils and the HUD use. */
    private const val KM_TO_MILE = 0.62137

    /** Screens that cache radar settings (the live radar map) re-read them when told. */
    val settingsChangedListeners = mutableSetOf<(Context) -> Unit>()

    /** Tells [settingsChangedListeners] that a radar setting was just written. */
    fun notifySettingsChanged(context: Context?) {
        context ?: return
        settingsChangedListeners.toList().forEach { it(context) }
    }
}
