/*
 * Reports the splash root view's padding as a Function0 returning an Integer: id 0 gives the top
 * padding and any other id the bottom padding. The value is read from the binding on each call, so
 * it reflects padding applied after construction.
 */
package com.github.cyvirel.base.splash;

import kotlin.jvm.functions.Function0;

public final class SplashPaddingProvider implements Function0 {
    public final int classId;
    public final CommonSplashView splashView;

    public SplashPaddingProvider(CommonSplashView commonSplashView, int i) {
        this.classId = i;
        this.splashView = commonSplashView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                int value = CommonSplashView.defaultValue;
                return Integer.valueOf(this.splashView.getBinding().getRoot().getPaddingTop());
            }
            default: {
                int value = CommonSplashView.defaultValue;
                return Integer.valueOf(this.splashView.getBinding().getRoot().getPaddingBottom());
            }
        }
    }
}
