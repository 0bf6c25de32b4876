/*
 * Implements Animation.AnimationListener so that the start and end callbacks throw
 * NullPointerException, while repeat does nothing.
 */
package com.github.cyvirel.utils.animation

import android.view.animation.Animation

class AnimateNextListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        throw NullPointerException()
    }

    override fun onAnimationEnd(animation: Animation) {
        throw NullPointerException()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
