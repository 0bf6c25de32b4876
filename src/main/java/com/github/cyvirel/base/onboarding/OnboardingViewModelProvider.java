/*
 * Supplies one of two onboarding view models scoped to a MainActivity: id 0 yields
 * CommonOnboardingViewModel and any other id yields CommonOnboardingViewPagerViewModel. Each call
 * builds a new ViewModelProvider on the activity, but repeated calls return the instance already
 * held in the activity's ViewModelStore rather than a fresh one.
 */
package com.github.cyvirel.base.onboarding;

import androidx.lifecycle.ViewModelProvider;

import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class OnboardingViewModelProvider implements Function0 {
    public final int classId;
    public final MainActivity activity;

    public OnboardingViewModelProvider(MainActivity mainActivity, int i) {
        this.classId = i;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                int initialPage = CommonOnboardingView.INITIAL_PAGE_INDEX;
                return (CommonOnboardingViewModel) new ViewModelProvider(this.activity).get(Reflection.a(CommonOnboardingViewModel.class));
            }
            default: {
                int initialPage = CommonOnboardingView.INITIAL_PAGE_INDEX;
                return (CommonOnboardingViewPagerViewModel) new ViewModelProvider(this.activity).get(Reflection.a(CommonOnboardingViewPagerViewModel.class));
            }
        }
    }
}
