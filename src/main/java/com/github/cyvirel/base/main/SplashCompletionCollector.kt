/*
 * Maps a splash completion event to the next main state and, for paywall events, decides whether
 * the splash paywall is shown first. The target state is chosen once from waitPaywall. A direct
 * event moves to it at once. A paywall event moves to it through the afterPaywall callback, which
 * the launcher receives or which runs at once when the paywall is not due or no launcher is set.
 */
package com.github.cyvirel.base.main

import com.github.cyvirel.base.splash.SplashViewModel
import com.github.cyvirel.utils.analytics.SessionAnalyticsManager
import com.github.cyvirel.utils.analytics.SessionType
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.initialize.OnboardingBridgePaywall
import kotlinx.coroutines.flow.FlowCollector

internal class SplashCompletionCollector(
    private val activity: CommonMainActivity
) : FlowCollector<SplashViewModel.SplashCompletionEvent> {

    override suspend fun emit(value: SplashViewModel.SplashCompletionEvent) {
        // For example, waitPaywall true gives ONBOARDING and false gives HOME, whatever the event
        // subtype is.
        val targetState = if (value.waitPaywall) MainState.ONBOARDING else MainState.HOME
        when (value) {
            is SplashViewModel.SplashCompletionEvent.Direct -> {
                transitionToState(targetState)
            }
            is SplashViewModel.SplashCompletionEvent.WithPaywall -> {
                val afterPaywall = { transitionToState(targetState) }
                val activateSession =
                    RemoteConfigUtils.getInstance().getLong("paywall_splash_activate_session")
                        .toInt()
                val enablePaywall =
                    RemoteConfigUtils.getInstance().getBoolean("paywall_enable", false)
                // For example, with an activation value of 3, a splash session count of 2 skips
                // the paywall and a count of 3 shows it, as long as paywall_enable is true.
                if (SessionAnalyticsManager.getSessionCount(SessionType.SPLASH) >= activateSession && enablePaywall
                ) {
                    val paywallLauncher = OnboardingBridgePaywall.paywallLauncher
                    if (paywallLauncher != null) {
                        // On this path, the transition happens only if the launcher invokes
                        // afterPaywall.
                        paywallLauncher.invoke(
                            activity,
                            OnboardingBridgePaywall.PaywallEntryPoint.SPLASH,
                            afterPaywall
                        )
                    } else {
                        afterPaywall.invoke()
                    }
                } else {
                    afterPaywall.invoke()
                }
            }
        }
    }

    private fun transitionToState(state: MainState) {
        activity.commonMainViewModel.transitionTo(state)
    }
}
