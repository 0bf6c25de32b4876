/*
 * Wraps a deferred call to the splash view model so it can be posted as a Runnable. The fromCache
 * and forceAds flags captured at construction are passed unchanged to completeSplashTransition
 * when it runs.
 */
package com.github.cyvirel.base.splash;

public final class SplashCompletionRunnable implements Runnable {
    public final boolean forceAds;
    public final boolean fromCache;
    public final SplashViewModel viewModel;

    public SplashCompletionRunnable(SplashViewModel splashViewModel, boolean fromCache, boolean forceAds) {
        this.viewModel = splashViewModel;
        this.fromCache = fromCache;
        this.forceAds = forceAds;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SplashViewModel splashViewModel = this.viewModel;
        splashViewModel.completeSplashTransition(this.fromCache, this.forceAds);
    }
}
