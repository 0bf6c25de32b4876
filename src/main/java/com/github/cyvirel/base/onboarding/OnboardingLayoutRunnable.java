/*
 * Applies a bottom margin to a view once the onboarding view reports a bottom height, and runs as
 * a deferred Runnable. Both classId branches do the same work: they compute the height and, only
 * if it is positive, pass the view, the height and the stored offset to applyBottomMargin.
 */
package com.github.cyvirel.base.onboarding;

import android.view.View;

public final class OnboardingLayoutRunnable implements Runnable {
    public final int classId;
    public final View bottomView;
    public final int offset;
    public final CommonOnboardingView onboardingView;

    public OnboardingLayoutRunnable(CommonOnboardingView commonOnboardingView, View view, int offset, int classId) {
        this.classId = classId;
        this.onboardingView = commonOnboardingView;
        this.bottomView = view;
        this.offset = offset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0: {
                View bottomView = this.bottomView;
                CommonOnboardingView view = this.onboardingView;
                int initialPage = CommonOnboardingView.INITIAL_PAGE_INDEX;
                int computeBottomViewHeight = view.computeBottomViewHeight();
                // A result of 0 or less skips the margin, so applyBottomMargin only ever sees
                // positive heights. For example, 0 returns at once, while 120 with offset 16 is
                // applied.
                if (computeBottomViewHeight > 0) {
                    view.applyBottomMargin(bottomView, computeBottomViewHeight, this.offset);
                    return;
                }
                return;
            }
            default: {
                View bottomView = this.bottomView;
                CommonOnboardingView view = this.onboardingView;
                int initialPage = CommonOnboardingView.INITIAL_PAGE_INDEX;
                int computeBottomViewHeight = view.computeBottomViewHeight();
                if (computeBottomViewHeight > 0) {
                    view.applyBottomMargin(bottomView, computeBottomViewHeight, this.offset);
                    return;
                }
                return;
            }
        }
    }
}
