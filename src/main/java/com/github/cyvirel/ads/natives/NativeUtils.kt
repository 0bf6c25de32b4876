/*
 * Converts between dp and pixels using the system display metrics, and sets fixed-height layout
 * params on native ad containers.
 */
package com.github.cyvirel.ads.natives

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.widget.LinearLayout
import com.github.cyvirel.utils.R

fun convertDpToPixel(dp: Float): Float {
    val resources = Resources.getSystem()
    val metrics = resources.displayMetrics
    // The scale factor is densityDpi/160, and the result is rounded to whole pixels, so 120dp at
    // 480dpi gives 360px.
    return Math.round(dp * (metrics.densityDpi / 160f)).toFloat()
}

fun convertPixelsToDp(px: Float): Float {
    val resources = Resources.getSystem()
    val metrics = resources.displayMetrics
    return Math.round(px / (metrics.densityDpi / 160f)).toFloat()
}

/**
 * Builds a full-width divider line coloured from a resource.
 */
fun getBorder(activity: Activity): View{
    return LinearLayout(activity).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        // This height is 1 pixel, not 1dp.
        layoutParams.height = 1
        setBackgroundColor(activity.getColor(R.color.adh_color_black))
    }
}

/**
 * The height is given in dp. Any earlier params, including margins, are replaced.
 */
fun setHeightForLinearLayout(nativeContainer: LinearLayout, height: Int) {
    nativeContainer.layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        this.height = convertDpToPixel(height.toFloat()).toInt()
    }
}

fun setInitialHeightForNative(nativeContainer: LinearLayout, nativeType: NativeType) {
    val height = when (nativeType) {
        // A banner is 85dp high, so at 320dpi it becomes 170px.
        NativeType.NATIVE_BANNER -> 85
        NativeType.NATIVE_120 -> 120
        NativeType.NATIVE_180 -> 180
    }
    nativeContainer.layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        this.height = convertDpToPixel(height.toFloat()).toInt()
    }
}
