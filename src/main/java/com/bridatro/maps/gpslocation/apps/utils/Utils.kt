package com.bridatro.maps.gpslocation.apps.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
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
}
