/*
 * Helpers that reveal views by fading or sliding them into place, plus a pulse that scales a view
 * up and back again. Each reveal first forces alpha to 0 and its start offset, then makes the view
 * visible, so the final state never shows before animating. End actions snap values exactly to
 * their targets, and each pulse set runs both phases in order.
 */
package com.bridatro.maps.gpslocation.apps.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

object AnimationUtils {
    
    enum class AnimationType {
        FADE_IN,
        SLIDE_IN_FROM_BOTTOM,
        SLIDE_IN_FROM_TOP,
        SLIDE_IN_FROM_LEFT,
        SLIDE_IN_FROM_RIGHT,
        SCALE_UP,
        BOUNCE
    }

    fun fadeIn(
        view: View,
        duration: Long = 300,
        startDelay: Long = 0
    ) {
        // Alpha goes to 0 before the view becomes visible, so no fully opaque frame appears first.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        
        // The end action runs only if the animation finishes; it pins alpha at exactly 1.
        view.animate()
            .alpha(1f)
            .setDuration(duration)
            .setStartDelay(startDelay)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { view.alpha = 1f }
            .start()
    }

    fun slideInFromLeft(
        view: ViewGroup,
        startDelay: Long = 0
    ) {
        view.alpha = 0f
        // Starts 200 px to the left and fades in while sliding to 0 over 400 ms.
        view.translationX = -200f
        view.visibility = View.VISIBLE
        
        view.animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(400)
            .setStartDelay(startDelay)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { view.alpha = 1f; view.translationX = 0f }
            .start()
    }

    fun slideInFromRight(
        view: LinearLayout,
        startDelay: Long = 0
    ) {
        view.alpha = 0f
        // Mirror of slideInFromLeft, starting 200 px to the right.
        view.translationX = 200f
        view.visibility = View.VISIBLE
        
        view.animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(400)
            .setStartDelay(startDelay)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction { view.alpha = 1f; view.translationX = 0f }
            .start()
    }

    fun pulse(view: View) {
        // Grow from normal size to 110 percent on both axes, then shrink back.
        val scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f)
        val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f)
        val scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1f)
        val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1f)
        
        val pulseAnimator = AnimatorSet()
        // The two grow animators play together, and the shrink pair starts once scaleUpX has
        // ended.
        pulseAnimator.play(scaleUpX).with(scaleUpY)
        pulseAnimator.play(scaleDownX).with(scaleDownY).after(scaleUpX)
        
        // Duration on the set applies to each child, so each phase lasts 900 ms and one full pulse
        // 1800 ms.
        pulseAnimator.duration = 900
        pulseAnimator.interpolator = AccelerateDecelerateInterpolator()
        
        // The set runs for 1800 ms, so its end callback fires later and still reaches the listener
        // added below.
        pulseAnimator.start()
        
        // Each end starts a fresh pulse on a new set while the view is attached; a detached view
        // waits for reattachment before pulsing again. No set is returned to the caller.
        pulseAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                if (view.isAttachedToWindow) {
                    pulse(view)
                } else {
                    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            // It removes itself first, so one reattachment starts exactly one new
                            // pulse instead of another loop on every later attach.
                            v.removeOnAttachStateChangeListener(this)
                            pulse(v)
                        }
                        override fun onViewDetachedFromWindow(v: View) {}
                    })
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}
