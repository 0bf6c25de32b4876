/*
 * Keeps one manager per activity, tracking the activity's attached CommonLayout and a shared
 * background, and sets edge-to-edge window flags plus status and navigation bar visibility and
 * icon colour. applyPendingAppearance takes the oldest queued SystemBarAppearance, sets the
 * layout's margin flags and shows or hides bars. When both bars are hidden with a margin turned
 * off, it waits for the margin animator before changing the bars. The top-level functions make the
 * same controller calls for an activity, a dialog's window or a fragment's host activity.
 */
package com.github.cyvirel.base.layout

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.animation.doOnEnd
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.github.evvelia.ContextShare
import java.util.WeakHashMap

/**
 * Manages [CommonLayout] for an Activity.
 */
internal class CommonLayoutManager(@JvmField val activity: Activity) {

    /**
     * Consumed from the front, one entry per applyPendingAppearance call.
     */
    val pendingAppearances =
        ArrayDeque<Pair<Any, SystemBarAppearance>>()
    /**
     * When set, it replaces the default margin reset that runs when the queue is empty.
     */
    var fallbackAction: (() -> Unit)? = null

    /**
     * Set by CommonLayout on attach and cleared on detach only while it is still that same
     * instance.
     */
    var layout: CommonLayout? = null

    /**
     * Resource ID of the background applied to [layout] when it attaches.
     */
    var backgroundResId: Int? = null

    /**
     * Drawable of the background applied to [layout] when it attaches.
     */
    var background: Drawable? = null

    fun applyPendingAppearance() {
        if (activity.isFinishing || activity.isDestroyed) return

        // With an empty queue, a set fallbackAction runs and returns Unit, which is non-null, so
        // the layout reset after ?: is skipped. Otherwise both margins are re-enabled and insets
        // refreshed.
        val (_, appearance) = pendingAppearances.removeFirstOrNull()
            ?: run {
                fallbackAction?.invoke() ?: layout?.run {
                    setStatusBarMarginEnabled(true)
                    setNavigationBarMarginEnabled(true)
                    refreshInsets()
                }
                return
            }

        val statusBarMargin = appearance.contentStatusBarMarginEnabled
        val navigationBarMargin = appearance.contentNavigationBarMarginEnabled

        // Shows or hides the bars and sets icon colours; it is wrapped in a lambda so its order
        // relative to the margin change can be chosen.
        val deferredAction: () -> Unit = {
            applyAppearance(
                appearance.statusBarType,
                appearance.statusBarIconType,
                appearance.navigationBarType,
                appearance.navigationBarIconType
            )
        }
        val contentMarginsAction: () -> Unit = {
            layout?.run {
                // A null margin flag in the appearance means the margin stays on.
                setStatusBarMarginEnabled(statusBarMargin ?: true)
                setNavigationBarMarginEnabled(navigationBarMargin ?: true)
                refreshInsets()
            }
        }

        // Only HIDE for both bars together with a margin explicitly set to false takes the
        // reordered path. For example, HIDE/HIDE with the status margin false changes margins
        // first and hides the bars afterwards; every other case uses the classic order.
        val isHideIntent = appearance.statusBarType == ScreenType.HIDE &&
                appearance.navigationBarType == ScreenType.HIDE

        val marginsDisabled = statusBarMargin == false ||
                navigationBarMargin == false

        if (!isHideIntent) {
            // Not hiding both bars: classic order.
            deferredAction()
            contentMarginsAction()
            return
        }

        if (!marginsDisabled) {
            // No margin turned off: classic order.
            deferredAction()
            contentMarginsAction()
            return
        }

        // Both bars hidden and a margin turned off: apply the bars once the margins settle.
        contentMarginsAction()

        // Reads the animator running at this moment. The margin change just requested through
        // refreshInsets takes effect on a later insets dispatch.
        val anim = layout?.marginAnimator
        if (anim?.isRunning == true) {
            // doOnEnd also fires on cancel, for instance when a system bar animation starts, so
            // the bars are still applied.
            anim.doOnEnd {
                deferredAction()
            }
            return
        }

        // No running animator: apply right away.
        deferredAction()
    }

    /**
     * Applies the given system bar types and icon types to the current [activity].
     */
    fun applyAppearance(
        statusBarType: ScreenType,
        statusBarIconType: IconType,
        navigationBarType: ScreenType,
        navigationBarIconType: IconType,
    ) {
        // Returns without changes once the activity is finishing or destroyed.
        if (activity.isFinishing || activity.isDestroyed) return

        applyActivityBarAppearances(
            activity,
            statusBarType,
            statusBarIconType,
            navigationBarType,
            navigationBarIconType,
        )
    }

    /**
     * Convenience overload that unpacks the appearance into the four-argument form.
     */
    fun applyAppearance(appearance: SystemBarAppearance) = applyAppearance(
        appearance.statusBarType, appearance.statusBarIconType, appearance.navigationBarType, appearance.navigationBarIconType
    )

    /**
     * Makes the `activity`'s window draw behind transparent status & navigation bars.
     */
    fun applyWindowFlags() {
        if (activity.isFinishing || activity.isDestroyed) return

        activity.window.run {
            // Let the app handle the decor insets itself.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT

            // The contrast flags exist from API 29. Turning them off stops the system from adding
            // a scrim behind the transparent bars.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                isNavigationBarContrastEnforced = false
                isStatusBarContrastEnforced = false
            }
        }
    }

    /**
     * Holds one manager per activity, with the activities weakly referenced.
     */
    companion object {
        /**
         * Keys are activities, so a lookup finds the manager for that exact activity instance.
         */
        @JvmField internal val windowManagers = WeakHashMap<Activity, CommonLayoutManager>()

        /**
         * Destroyed activities are removed from the map on every call, before the lookup or
         * creation.
         */
        fun forActivity(
            activity: Activity
        ): CommonLayoutManager =
            windowManagers.apply { keys.removeAll { it.isDestroyed } }.getOrPut(activity) {
                CommonLayoutManager(activity)
            }

        /**
         * Puts [resId] behind the status bar: on the activity's current layout and on each later
         * layout of that activity.
         */
        fun showStatusBarBackground(context: Context, @DrawableRes resId: Int) {
            // Clears the drawable so that later layouts on attach pick up only this resource.
            val manager = forActivity(ContextShare.findActivity(context) ?: return)
            manager.backgroundResId = resId
            manager.background = null
            manager.layout?.setBackgroundResource(resId)
        }
    }
}

/**
 * Sets each margin to the inset minus the current value. For example, topInset 80 with currentTop
 * 24 gives 56. The cast throws if the view's params are not MarginLayoutParams.
 */
fun applyMargins(view: View, topInset: Int, bottomInset: Int, currentTop: Int, currentBottom: Int) {
    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
        topMargin = topInset - currentTop
        bottomMargin = bottomInset - currentBottom
    }.also {
        view.layoutParams = it
    }
}

/**
 * Sets the default behaviour and shows or hides the given type. Status bar icons change only when
 * type equals statusBars(); any other mask, including combined ones, changes the navigation bar
 * icons. DARK maps to a light appearance, which means dark icons.
 */
fun applyActivityBarAppearance(
    activity: Activity,
    screenType: ScreenType,
    iconType: IconType,
    type: Int
) {
    val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
    when (screenType) {
        ScreenType.HIDE -> {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            controller.hide(type)
        }
        ScreenType.SHOW -> {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            controller.show(type)
        }
    }

    if (type == WindowInsetsCompat.Type.statusBars()) {
        controller.isAppearanceLightStatusBars = iconType == IconType.DARK
    } else {
        controller.isAppearanceLightNavigationBars = iconType == IconType.DARK
    }
}

/**
 * Both icon flags are set first. Matching HIDE/HIDE or SHOW/SHOW uses one combined call, while
 * mixed cases handle each bar separately, which sets each icon flag a second time.
 */
internal fun applyActivityBarAppearances(
    activity: Activity,
    statusBarScreen: ScreenType,
    statusBarIcon: IconType,
    navigationBarScreen: ScreenType,
    navigationBarIcon: IconType
) {
    val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
    controller.isAppearanceLightStatusBars = statusBarIcon == IconType.DARK
    controller.isAppearanceLightNavigationBars = navigationBarIcon == IconType.DARK
    // 519: mask of all system bar inset types
    if (statusBarScreen == ScreenType.HIDE && navigationBarScreen == ScreenType.HIDE) {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        controller.hide(519)
        return
    }
    if (statusBarScreen == ScreenType.SHOW && navigationBarScreen == ScreenType.SHOW) {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        controller.show(519)
        return
    }
    applyActivityBarAppearance(activity, statusBarScreen, statusBarIcon, WindowInsetsCompat.Type.statusBars())
    applyActivityBarAppearance(activity, navigationBarScreen, navigationBarIcon, WindowInsetsCompat.Type.navigationBars())
}

/**
 * Looks up the platform navigation_bar_height dimen by name. If the lookup returns 0, it falls
 * back to 24 dp, for example 72 px at density 3.
 */
internal fun getNavigationBarHeight(): Int {
    val context = ContextShare.appContext
    val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0) {
        return context.resources.getDimensionPixelSize(resourceId)
    }
    return (24 * context.resources.displayMetrics.density).toInt()
}

/**
 * Uses the dialog's own window, not the activity's, and returns early if the dialog has no window.
 * Unlike the activity version, it leaves systemBarsBehavior unchanged.
 */
fun applyDialogNavigationBar(
    dialog: Dialog,
    screenType: ScreenType,
    iconType: IconType
) {
    val window = dialog.window ?: return
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    when (screenType) {
        ScreenType.HIDE -> controller.hide(WindowInsetsCompat.Type.navigationBars())
        ScreenType.SHOW -> controller.show(WindowInsetsCompat.Type.navigationBars())
    }
    controller.isAppearanceLightNavigationBars = iconType == IconType.DARK
}

/**
 * Changes the host activity's window, and returns early when the fragment has no activity.
 */
fun applyFragmentNavigationBar(
    fragment: Fragment,
    screenType: ScreenType,
    iconType: IconType
) {
    val activity = fragment.activity ?: return
    applyActivityBarAppearance(activity, screenType, iconType, WindowInsetsCompat.Type.navigationBars())
}

/**
 * Same as the navigation bar variant, but for the status bars of the dialog's own window.
 */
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

/**
 * Changes the host activity's status bar, and returns early when the fragment has no activity.
 */
fun applyFragmentStatusBar(
    fragment: Fragment,
    screenType: ScreenType,
    iconType: IconType
) {
    val activity = fragment.activity ?: return
    applyActivityBarAppearance(activity, screenType, iconType, WindowInsetsCompat.Type.statusBars())
}

// The extension form the fragments call (HomeFragment, the traffic fine and HUD screens).
@JvmName("applyFragmentStatusBarOf")
fun Fragment.applyFragmentStatusBar(screenType: ScreenType, iconType: IconType) = applyFragmentStatusBar(this, screenType, iconType)

/**
 * JvmName keeps this extension from clashing on the JVM with the top-level function that has the
 * same parameters.
 */
@JvmName("applyFragmentNavigationBarOf")
fun Fragment.applyFragmentNavigationBar(screenType: ScreenType, iconType: IconType) = applyFragmentNavigationBar(this, screenType, iconType)
