package app.consent

import com.github.cyvirel.base.splash.SplashViewModel

/**
 * Billing-ready callback of the splash (kind 1, NoAds builds): once billing answers, a user who has
 * already seen onboarding is sent on, and requestNextScreen then waits for the paywall.
 */
class ConsentCallback(
    private val onboardingSeen: Boolean,
    private val viewModel: SplashViewModel,
    private val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(ready: Boolean) {
        if (kind == 1 && onboardingSeen) viewModel.requestNextScreen()
    }
}
