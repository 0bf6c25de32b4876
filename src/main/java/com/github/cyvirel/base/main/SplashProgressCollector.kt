package com.github.cyvirel.base.main

import com.github.cyvirel.base.splash.CommonSplashView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted progress value to the splash view.
 */
internal class SplashProgressCollector(
    private val splashView: CommonSplashView<*>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Values are passed through unchanged; no clamping happens here.
        splashView.onProgress(value);
    }
}
