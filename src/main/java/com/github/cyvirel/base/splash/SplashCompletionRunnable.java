package com.github.cyvirel.base.splash;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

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
        // Progress is set to 100 before the completion transition is handed to the view model's
        // scope with both flags.
        SplashInitProgress.setProgress(100);
        SplashViewModel splashViewModel = this.viewModel;
        BuildersKt.c(ViewModelKt.getViewModelScope(splashViewModel), null, null, new SplashViewModel$completeSplashTransition$1(this.fromCache, splashViewModel, this.forceAds, null), 3);
    }
}
