package com.github.cyvirel.base.layout

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.animation.doOnEnd
import androidx.core.view.WindowCompat
import java.util.WeakHashMap

/**
 * Manages [CommonLayout] for an Activity.
 */
internal class CommonLayoutManager(private val activity: Activity) {

    /**
     * Each entry pairs an owner key with an appearance. Each applyPendingAppearance call takes one
     * entry from the front.
     */
    val pendingAppearances =
        ArrayDeque<Pair<Any, SystemBarAppearance>>()
    var fallbackAction: (() -> Unit)? = null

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
        // A finishing or destroyed activity is left untouched.
        if (activity.isFinishing || activity.isDestroyed) return

        val (_, appearance) = pendingAppearances.removeFirstOrNull()
            ?: run {
                // With nothing queued, a set fallbackAction runs instead of the layout branch,
                // because its non-null Unit result ends the elvis. Otherwise both margins are
                // re-enabled.
                fallbackAction?.invoke() ?: layout?.run {
                    setStatusBarMarginEnabled(true)
                    setNavigationBarMarginEnabled(true)
                    refreshInsets()
                }
                return
            }

        val statusBarMargin = appearance.contentStatusBarMarginEnabled
        val navigationBarMargin = appearance.contentNavigationBarMarginEnabled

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
                // A null margin setting means enabled.
                setStatusBarMarginEnabled(statusBarMargin ?: true)
                setNavigationBarMarginEnabled(navigationBarMargin ?: true)
                refreshInsets()
            }
        }

        val isHideIntent = appearance.statusBarType == ScreenType.HIDE &&
                appearance.navigationBarType == ScreenType.HIDE

        val marginsDisabled = statusBarMargin == false ||
                navigationBarMargin == false

        // Unless both bars hide with a margin turned off, bars change first and margins follow.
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

        val anim = layout?.marginAnimator
        if (anim?.isRunning == true) {
            // doOnEnd also fires on cancel, so the bars still change if the animation is cut
            // short.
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
     * Makes the `activity`'s window draw behind transparent status & navigation bars.
     */
    fun applyWindowFlags() {
        if (activity.isFinishing || activity.isDestroyed) return

        activity.window.run {
            // Let the app handle the decor insets itself.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT

            // Contrast enforcement exists from API 29; turning it off keeps the bars fully
            // transparent.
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
         * Gives one manager per activity, created on first request; the activity keys are weak
         * references.
         */
        private val windowManagers = WeakHashMap<Activity, CommonLayoutManager>()

        fun forActivity(
            activity: Activity
        ): CommonLayoutManager =
            windowManagers.getOrPut(activity) {
                CommonLayoutManager(activity)
            }
    }
}
