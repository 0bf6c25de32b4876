package com.github.cyvirel.base.layout

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.github.evvelia.ContextShare

/**
 * Each margin becomes the inset minus what the view already has at that edge. For example,
 * topInset 80 and currentTop 24 give topMargin 56. This throws ClassCastException if the layout
 * params are not MarginLayoutParams.
 */
fun applyMargins(view: View, topInset: Int, bottomInset: Int, currentTop: Int, currentBottom: Int) {
    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
        topMargin = topInset - currentTop
        bottomMargin = bottomInset - currentBottom
    }.also {
        // Reassigning layoutParams requests a new layout, so the margin change takes effect.
        view.layoutParams = it
    }
}

fun applyActivityBarAppearance(
    activity: Activity,
    screenType: ScreenType,
    iconType: IconType,
    type: Int
) {
    val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
    when (screenType) {
        ScreenType.HIDE -> {
            controller.systemBarsBehavior = 1
            controller.hide(type)
        }
        ScreenType.SHOW -> {
            controller.systemBarsBehavior = 1
            controller.show(type)
        }
    }

    // Icon darkness goes to the status bar only when type is exactly statusBars(). Any other
    // value, including a combined mask, takes the navigation bar branch.
    if (type == WindowInsetsCompat.Type.statusBars()) {
        controller.isAppearanceLightStatusBars = iconType == IconType.DARK
    } else {
        controller.isAppearanceLightNavigationBars = iconType == IconType.DARK
    }
}

internal fun applyActivityBarAppearances(
    activity: Activity,
    statusBarScreen: ScreenType,
    statusBarIcon: IconType,
    navigationBarScreen: ScreenType,
    navigationBarIcon: IconType
) {
    val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
    // Icons are set before the checks below, so they apply even on the early returns.
    controller.isAppearanceLightStatusBars = statusBarIcon == IconType.DARK
    controller.isAppearanceLightNavigationBars = navigationBarIcon == IconType.DARK
    // 519: mask of all system bar inset types
    if (statusBarScreen == ScreenType.HIDE && navigationBarScreen == ScreenType.HIDE) {
        controller.systemBarsBehavior = 1
        controller.hide(519)
        return
    }
    if (statusBarScreen == ScreenType.SHOW && navigationBarScreen == ScreenType.SHOW) {
        controller.systemBarsBehavior = 1
        controller.show(519)
        return
    }
    // When one bar is shown and the other hidden, each bar gets its own call. Each call builds a
    // new controller and sets the same icon values again.
    applyActivityBarAppearance(activity, statusBarScreen, statusBarIcon, WindowInsetsCompat.Type.statusBars())
    applyActivityBarAppearance(activity, navigationBarScreen, navigationBarIcon, WindowInsetsCompat.Type.navigationBars())
}

internal fun getNavigationBarHeight(): Int {
    val context = ContextShare.appContext
    // The lookup is by name in the "android" package, and a result of 0 means no such resource.
    val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0) {
        return context.resources.getDimensionPixelSize(resourceId)
    }
    // The fallback is 24dp in pixels, for example 72 px at density 3.0.
    return (24 * context.resources.displayMetrics.density).toInt()
}

fun applyDialogNavigationBar(
    dialog: Dialog,
    screenType: ScreenType,
    iconType: IconType
) {
    // With no window there is nothing to style, so this returns silently.
    val window = dialog.window ?: return
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    when (screenType) {
        ScreenType.HIDE -> controller.hide(WindowInsetsCompat.Type.navigationBars())
        ScreenType.SHOW -> controller.show(WindowInsetsCompat.Type.navigationBars())
    }
    controller.isAppearanceLightNavigationBars = iconType == IconType.DARK
}

fun applyFragmentNavigationBar(
    fragment: Fragment,
    screenType: ScreenType,
    iconType: IconType
) {
    // A fragment not attached to an activity has nothing to style, so this returns silently.
    val activity = fragment.activity ?: return
    applyActivityBarAppearance(activity, screenType, iconType, WindowInsetsCompat.Type.navigationBars())
}

fun applyDialogStatusBar(
    dialog: Dialog,
    screenType: ScreenType,
    iconType: IconType
) {
    val window = dialog.window ?: return
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    when (screenType) {
        ScreenType.HIDE -> controller.hide(WindowInsetsCompat.Type.statusBars())
        ScreenType.SHOW -> controller.show(WindowInsetsCompat.Type.statusBars())
    }
    controller.isAppearanceLightStatusBars = iconType == IconType.DARK
}

fun applyFragmentStatusBar(
    fragment: Fragment,
    screenType: ScreenType,
    iconType: IconType
) {
    val activity = fragment.activity ?: return
    applyActivityBarAppearance(activity, screenType, iconType, WindowInsetsCompat.Type.statusBars())
}
