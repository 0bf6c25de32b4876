/*
 * Turns top and bottom insets into margins. A (top, bottom) offset pair moves the top bar and back
 * button down and raises the bottom bar, then the onboarding view recomputes its overlay margins.
 */
package com.github.cyvirel.base.onboarding

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout

class MarginAdjuster(
    private val topView: LinearLayout,
    private val backButton: ImageButton,
    private val onboardingView: CommonOnboardingView,
    private val bottomView: LinearLayout,
    private val topBaseMargin: Int,
    private val bottomBaseMargin: Int
) : (Int, Int) -> Unit {

    override fun invoke(topOffset: Int, bottomOffset: Int) {
        (topView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Each margin is set from its base plus the offset rather than added to the current
            // value, so repeated calls don't drift. For example, a base of 16 and an offset of 24
            // give 40.
            topMargin = topBaseMargin + topOffset
            topView.layoutParams = this
        }
        (backButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = bottomBaseMargin + topOffset
            backButton.layoutParams = this
        }
        onboardingView.bottomMarginOffset = bottomOffset
        (bottomView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = onboardingView.defaultBottomMargin + bottomOffset
            bottomView.layoutParams = this
        }
        onboardingView.applyOverlayMargins()
    }

}
