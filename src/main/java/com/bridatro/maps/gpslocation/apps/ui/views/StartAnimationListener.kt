/*
 * An Animator.AnimatorListener whose start, cancel and repeat callbacks do nothing.
 */
package com.bridatro.maps.gpslocation.apps.ui.views

import android.animation.Animator

class StartAnimationListener : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        throw NullPointerException()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
