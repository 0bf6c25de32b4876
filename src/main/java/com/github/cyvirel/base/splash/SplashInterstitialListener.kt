/*
 * Receives interstitial state changes for the splash screen and turns them into progress and
 * navigation calls on SplashViewModel. In mode 0, a Ready state leads to a show request whose
 * listener is a new instance in mode 1. Errors or dismissal in mode 0 move straight to the next
 * screen. Every mode other than 0 takes the mode 1 branch. Both modes ignore an
 * ActivityInBackground error.
 */
package com.github.cyvirel.base.splash

import android.util.Log
import com.github.cyvirel.utils.analytics.UserUsedTimerManager
import com.github.cyvirel.utils.integration.IntersError
import com.github.cyvirel.utils.integration.IntersEvent
import com.github.cyvirel.utils.integration.IntersState

/**
 * 0 : follows the splash interstitial while it loads and shows it once ready
 * 1 : follows the shown interstitial until it is dismissed
 */
class SplashInterstitialListener(val viewModel: SplashViewModel, private val mode: Int = 0) : (IntersState) -> Unit {
    override fun invoke(state: IntersState) {
        when (mode) {
            0 -> {
                when (state) {
                    is IntersState.Ready -> {
                        // Skips showing if the view model has already asked to move on, so a late
                        // load does not show an ad.
                        if (!viewModel.nextScreenRequested) {
                            SplashViewModel.log("Interstitial ad loaded successfully")
                            SplashViewModel.log("Interstitial ad loaded in ${System.currentTimeMillis() - viewModel.pendingDelay} ms")

                            // Clears everything queued on the view model's handler so nothing
                            // posted there earlier runs while the ad is shown.
                            viewModel.mainHandler.removeCallbacksAndMessages(null)
                            SplashInitProgress.setProgress(100)
                            // The show request gets a mode 1 listener, which handles the timer and
                            // the navigation after dismissal. Progress is already 100 here, so
                            // that listener does not set it again.
                            viewModel.intersRunner?.runIntersEvent(
                                event = IntersEvent.Show(
                                    onReadyLogKey = "splash_ad_loaded",
                                    onErrorLogKey = "splash_ad_error",
                                    onShowedLogKey = "splash_ad_displayed",
                                    onDismissedLogKey = "splash_ad_dismissed"
                                ),
                                listener = SplashInterstitialListener(viewModel, 1)
                            )
                        }
                    }

                    is IntersState.ErrorOccurred, is IntersState.Dismissed -> {
                        // An error caused by the activity being in the background is only logged,
                        // leaving progress and navigation alone so that a later state decides what
                        // happens.
                        if (
                            state is IntersState.ErrorOccurred &&
                            state.error == IntersError.ActivityInBackground
                        ) Log.d("ADH_Inters", "waiting user to come back", null)
                        else {
                            SplashInitProgress.setProgress(100)
                            SplashViewModel.log("Interstitials dismissed, proceeding")
                            viewModel.requestNextScreen()
                        }
                    }

                    else -> {}
                }
            }

            else -> {
                // Time tracking is paused for the length of the ad and resumed before moving on.
                when (state) {
                    is IntersState.Showing -> UserUsedTimerManager.pause()
                    is IntersState.Dismissed, is IntersState.ErrorOccurred -> {
                        if (
                            state is IntersState.ErrorOccurred &&
                            state.error == IntersError.ActivityInBackground
                        ) Log.d("ADH_Inters", "waiting user to come back", null)
                        else {
                            UserUsedTimerManager.resume()
                            SplashViewModel.log("Interstitials dismissed, proceeding")
                            viewModel.requestNextScreen()
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
