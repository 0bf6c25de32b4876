/*
 * Decides from remote config and the splash session count whether the onboarding paywall is due.
 * When it is, the activity and the continuation go to the launcher set from outside; otherwise the
 * continuation runs at once.
 */
package com.github.cyvirel.utils.initialize

import android.app.Activity
import com.github.cyvirel.utils.analytics.SessionAnalyticsManager
import com.github.cyvirel.utils.analytics.SessionType
import com.github.cyvirel.utils.configs.RemoteConfigUtils

object OnboardingBridgePaywall {

    /**
     * Optional paywall launcher. When set, [showOnboardingPaywall] routes
     * into this lambda; otherwise it immediately invokes the callback.
     */
    @JvmStatic
    var paywallLauncher: ((activity: Activity, entryPoint: PaywallEntryPoint, onClosed: () -> Unit) -> Unit)? = null

    enum class PaywallEntryPoint { SPLASH, ONBOARDING }

    /**
     * True once the splash session count reaches the activation session and the flag is on; with
     * activation 3, sessions 1 and 2 give false and session 3 onward gives true.
     */
    fun shouldShowPaywall(): Boolean {
        val activate = RemoteConfigUtils.getInstance()
            .getLong("paywall_onboarding_activate_session").toInt()
        val enable = RemoteConfigUtils.getInstance()
            .getBoolean("paywall_enable", false)

        val currentSession = SessionAnalyticsManager.getSessionCount(SessionType.SPLASH)
        return currentSession >= activate && enable
    }

    // The two checks above under the names the main activity calls them by.
    fun isEnabled(): Boolean = shouldShowPaywall()

    fun showPaywall(activity: Activity, callbackOtherFeature: () -> Unit) =
        showOnboardingPaywall(activity, callbackOtherFeature)

    fun showOnboardingPaywall(
        activity: Activity,
        callbackOtherFeature: () -> Unit,
    ) {
        if (!shouldShowPaywall()) {
            callbackOtherFeature()
            return
        }

        // Read once into a local so the null check and the call see the same launcher, which gets
        // the continuation as its close callback.
        val launcher = paywallLauncher
        if (launcher != null) {
            launcher(activity, PaywallEntryPoint.ONBOARDING, callbackOtherFeature)
        } else {
            callbackOtherFeature()
        }
    }
}
