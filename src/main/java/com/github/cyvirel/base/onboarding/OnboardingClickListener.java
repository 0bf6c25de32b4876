/*
 * Handles clicks for an onboarding view, with classId choosing the action. Id 0 is the back
 * button, which logs and steps to the previous page, and any other id advances to the next page
 * tagged as an overlay click.
 */
package com.github.cyvirel.base.onboarding;

import android.util.Log;
import android.view.View;

import com.github.cyvirel.utils.utilities.LogUtils;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int classId;
    public final CommonOnboardingView onboardingView;

    public OnboardingClickListener(CommonOnboardingView commonOnboardingView, int i) {
        this.classId = i;
        this.onboardingView = commonOnboardingView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        CommonOnboardingView commonOnboardingView = this.onboardingView;
        switch (i) {
            case 0: {
                int initialPage = CommonOnboardingView.INITIAL_PAGE_INDEX;
                int logLevel = LogUtils.logLevel;
                // Logs at debug level under the ADH_OnboardingView tag, with no throwable, before
                // moving back a page.
                Log.d("ADH_OnboardingView", "Default back button clicked", null);
                commonOnboardingView.goToPreviousPage();
                return;
            }
            default: {
                int initialPage = CommonOnboardingView.INITIAL_PAGE_INDEX;
                // Passes ClickType.OVERLAY so goToNextPage knows which kind of click caused the
                // advance.
                CommonOnboardingView.goToNextPage(commonOnboardingView, ClickType.OVERLAY);
                return;
            }
        }
    }
}
