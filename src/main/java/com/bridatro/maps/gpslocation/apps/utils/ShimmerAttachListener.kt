/*
 * On detach it cancels the shimmer animator, removes the shimmer drawable from the view's overlay
 * and unregisters itself, so cleanup runs once per registration.
 */
package com.bridatro.maps.gpslocation.apps.utils

import android.animation.ValueAnimator
import android.view.View

class ShimmerAttachListener(
    private val animator: ValueAnimator,
    private val shimmerDrawable: ShimmerDrawable
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Nothing to do
    }
    
    override fun onViewDetachedFromWindow(v: View) {
        animator.cancel()
        v.overlay.remove(shimmerDrawable)
        v.removeOnAttachStateChangeListener(this)
    }
}
