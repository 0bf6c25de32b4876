/*
 * Navigates a NavController with slide animations, skipping the call when the destination is
 * already current or the last accepted navigation was under 300 ms ago; the aliases and the
 * extension all route through navigateSafely and share one timestamp.
 */
package com.github.cyvirel.utils.utilities

import android.os.Bundle
import android.os.SystemClock
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.github.cyvirel.utils.R

object NavigationUtils {
    /**
     * Held by the object, so a navigation on one controller also throttles another within the
     * window.
     */
    private var lastNavigateTime: Long = 0L

    @JvmStatic
    @JvmOverloads
    fun navigateSafely(
        navController: NavController,
        @IdRes destinationId: Int,
        args: Bundle? = null
    ) {
        val navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.from_right)
            .setExitAnim(R.anim.to_left)
            .setPopEnterAnim(R.anim.from_left)
            .setPopExitAnim(R.anim.to_right)
            .build()
        // ⛔ Don't navigate if already at destination
        if (navController.currentDestination?.id == destinationId) return

        val currentTime = SystemClock.elapsedRealtime()
        // With the last accepted call at 1000 ms, a call at 1250 returns and one at 1300 proceeds.
        if (currentTime - lastNavigateTime < 300) return

        // Only accepted calls move the timestamp, so rejected taps do not extend the window.
        lastNavigateTime = currentTime

        navController.navigate(destinationId, args, navOptions)
    }

    // navigateSafely under the other names the screens call it by.
    @JvmStatic
    @JvmOverloads
    fun safeNavigate(navController: NavController, @IdRes destinationId: Int, args: Bundle? = null) =
        navigateSafely(navController, destinationId, args)

    @JvmStatic
    @JvmOverloads
    fun navigate(navController: NavController, @IdRes destinationId: Int, args: Bundle? = null) =
        navigateSafely(navController, destinationId, args)
}

/**
 * NavigationUtils.navigateSafely on this controller.
 */
fun NavController.navigateSafely(@IdRes destinationId: Int, args: Bundle? = null) =
    NavigationUtils.navigateSafely(this, destinationId, args)
