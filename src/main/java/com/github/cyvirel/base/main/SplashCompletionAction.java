/*
 * Captures an activity and a MainState so the transition to that state can run later as a
 * Function0. Invoking it forwards both to transitionToState and returns that result.
 */
package com.github.cyvirel.base.main;

import kotlin.jvm.functions.Function0;

public final class SplashCompletionAction implements Function0 {
    public final CommonMainActivity activity;
    public final MainState state;

    public SplashCompletionAction(CommonMainActivity commonMainActivity, MainState mainState) {
        this.activity = commonMainActivity;
        this.state = mainState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CommonMainActivity$observeSplashCompletion$1$1.transitionToState(this.activity, this.state);
    }
}
