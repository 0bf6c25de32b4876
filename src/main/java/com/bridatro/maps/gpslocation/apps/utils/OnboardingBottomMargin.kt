/*
 * Reserves space below a fragment's view for the bottom view of the onboarding shown in the
 * activity's onboarding slot. It returns quietly when the fragment has no activity or the slot's
 * first child is not a CommonOnboardingView.
 */
package com.bridatro.maps.gpslocation.apps.utils

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.cyvirel.base.R
import com.github.cyvirel.base.onboarding.CommonOnboardingView
import com.github.cyvirel.base.onboarding.OnboardingLayoutRunnable

internal fun applyOnboardingBottomMargin(fragment: Fragment, view: View) {
    val act = fragment.activity ?: return
    val container = act.findViewById<ViewGroup>(R.id.common_main_onboarding_slot)
    val onb = container?.getChildAt(0) as? CommonOnboardingView ?: return
    // 24 dp converted to pixels; density 2.75 gives 66.
    val pad = (24 * fragment.resources.displayMetrics.density).toInt()
    // The padding is recorded per view in the onboarding's map before any margin is applied.
    onb.viewMargins[view] = pad
    val btnHeight = onb.computeBottomViewHeight()
    // A height of 0 means the bottom view is not measured yet, so a runnable is posted to it, or
    // to the view itself with flag 1 when there is no bottom view.
    if (btnHeight > 0) {
        onb.applyBottomMargin(view, btnHeight, pad)
    } else {
        // Fallback: compute after bottom view has valid dimensions
        onb.bottomView?.post(OnboardingLayoutRunnable(onb, view, pad, 0))
            ?: view.post(OnboardingLayoutRunnable(onb, view, pad, 1))
    }
}
