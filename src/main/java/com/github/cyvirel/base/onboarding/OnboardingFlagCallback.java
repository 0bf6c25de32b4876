/*
 * Defers a page-change notification by capturing an onboarding view, a page index and two flags at
 * construction. When invoked, it ignores its argument, passes the captured values in that order to
 * notifyPageChanged and returns Unit.
 */
package com.github.cyvirel.base.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnboardingFlagCallback implements Function1 {
    public final boolean firstOption;
    public final boolean secondOption;
    public final CommonOnboardingView onboardingView;
    public final int page;

    public OnboardingFlagCallback(CommonOnboardingView commonOnboardingView, int page, boolean firstOption, boolean secondOption) {
        this.onboardingView = commonOnboardingView;
        this.page = page;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CommonOnboardingView.notifyPageChanged(this.onboardingView, this.page, this.firstOption, this.secondOption);
        return Unit.INSTANCE;
    }
}
