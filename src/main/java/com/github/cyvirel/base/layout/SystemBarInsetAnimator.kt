/*
 * Tracks a view's top and bottom system bar insets and reports them through onInsetsChanged,
 * either at once or eased by a ValueAnimator. onApplyWindowInsets handles ordinary dispatches
 * outside a system inset animation. While an animation touching the bar types runs,
 * insetsAnimationCallback sets animating, onProgress forwards each frame's insets directly, and
 * onEnd reapplies the root insets. detachInsetsListeners cancels any interpolation, resets the
 * stored insets to NO_INSETS and removes both listeners from the view.
 */
package com.github.cyvirel.base.layout

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class SystemBarInsetAnimator(
    private val view: View,
    @JvmField val onInsetsChanged: (topInset: Int, bottomInset: Int) -> Unit
) {
    /**
     * detachInsetsListeners returns at once while this is false.
     */
    var isAttached = false
    /**
     * Running interpolation, or null; applyInsets treats null as "not animating" for its
     * unchanged-insets check.
     */
    private var animator: ValueAnimator? = null
    /**
     * True from onStart to onEnd of a bar inset animation; while set, onApplyWindowInsets ignores
     * dispatches.
     */
    private var animating = false
    /**
     * Last reported value, NO_INSETS until the first apply and after a detach; during an
     * interpolation each frame updates it.
     */
    private var topInset = NO_INSETS
    private var bottomInset = NO_INSETS
    private var animationDuration: Long = DEFAULT_ANIMATION_DURATION

    fun detachInsetsListeners() {
        if (!isAttached) return
        isAttached = false
        animator?.cancel()
        animator = null
        // Resetting to NO_INSETS makes the next dispatch apply immediately instead of animating
        // from stale values.
        topInset = NO_INSETS
        bottomInset = NO_INSETS
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        ViewCompat.setWindowInsetsAnimationCallback(view, null)
    }

    private fun applyInsets(
        topInset: Int,
        bottomInset: Int,
        animated: Boolean
    ) {
        // Unchanged insets are dropped while no animation runs, so the callback fires only on a change.
        if (animator == null && this.topInset == topInset && this.bottomInset == bottomInset) return
        if (!animated) {
            // Cancelling first stops a running interpolation from overwriting these values on
            // later frames.
            animator?.cancel()
            animator = null
            this.topInset = topInset
            this.bottomInset = bottomInset
            onInsetsChanged.invoke(topInset, bottomInset)
            return
        }

        // A stored NO_INSETS counts as 0, so moving to 48 eases 0→48 rather than -1→48.
        val fromTop = if (this.topInset == NO_INSETS) 0 else this.topInset
        val fromBottom = if (this.bottomInset == NO_INSETS) 0 else this.bottomInset
        // The start values are captured before this cancel, because a cancelled ValueAnimator
        // still calls onAnimationEnd, whose listener can reset the stored insets to the old
        // target.
        animator?.cancel()
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            interpolator = FastOutSlowInInterpolator()
            // Interpolates from the previous insets to the new ones
            addUpdateListener {
                val fraction = it.animatedValue as Float
                // animatedValue is already eased by the interpolator; going from 0 to 48 at
                // fraction 0.5 gives 24, and toInt truncates, so 48→0 at 0.25 gives 36.
                val currentTop = fromTop + ((topInset - fromTop) * fraction).toInt()
                val currentBottom = fromBottom + ((bottomInset - fromBottom) * fraction).toInt()
                this@SystemBarInsetAnimator.topInset = currentTop
                this@SystemBarInsetAnimator.bottomInset = currentBottom
                onInsetsChanged.invoke(currentTop, currentBottom)
            }
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {
                        // Only the animator still held in the field clears it and snaps the stored
                        // insets to the exact target, which truncated frames can miss.
                        if (this@SystemBarInsetAnimator.animator == animation) {
                            this@SystemBarInsetAnimator.animator = null
                            this@SystemBarInsetAnimator.topInset = topInset
                            this@SystemBarInsetAnimator.bottomInset = bottomInset
                        }
                    }
                }
            )
            start()
            this@SystemBarInsetAnimator.animator = this
        }
    }

    val insetsAnimationCallback = object : WindowInsetsAnimationCompat.Callback(
        DISPATCH_MODE_CONTINUE_ON_SUBTREE
    ) {
        override fun onStart(
            animation: WindowInsetsAnimationCompat,
            bounds: WindowInsetsAnimationCompat.BoundsCompat
        ): WindowInsetsAnimationCompat.BoundsCompat {
            // Animations sharing no bit with systemBarTypeMask pass through without changing any
            // state.
            if (animation.typeMask and systemBarTypeMask == 0) return bounds
            animating = true
            animator?.cancel()
            animator = null
            // A 600 ms system animation is clamped to 450, a 100 ms one to 200.
            animationDuration = animation.durationMillis.coerceIn(
                MIN_ANIMATION_DURATION,
                MAX_ANIMATION_DURATION
            )
            return bounds
        }

        override fun onProgress(
            insets: WindowInsetsCompat,
            runningAnimations: List<WindowInsetsAnimationCompat>
        ): WindowInsetsCompat {
            // Frames are reported without interpolation because the system animation already
            // supplies the motion.
            getInsetsPair(insets).apply {
                applyInsets(first, second, false)
            }

            return insets
        }

        override fun onEnd(animation: WindowInsetsAnimationCompat) {
            if (animation.typeMask and systemBarTypeMask == 0) return
            animating = false
            animationDuration = DEFAULT_ANIMATION_DURATION
            // Root insets are null when the view has none attached; then nothing is reported.
            ViewCompat.getRootWindowInsets(view)?.let { insets ->
                getInsetsPair(insets).apply {
                    applyInsets(first, second, false)
                }
            }
        }
    }

    /**
     * Window insets listener for [view]: outside a system inset animation the bar insets are
     * applied, the first time at once and later through this animator.
     */
    fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (!animating) getInsetsPair(insets).apply { applyInsets(first, second, topInset != NO_INSETS) }
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }

    private fun getInsetsPair(insets: WindowInsetsCompat): Pair<Int, Int> {
        // Only top and bottom of the combined bar insets are kept; left and right are dropped.
        insets.getInsets(systemBarTypeMask).apply {
            return top to bottom
        }
    }

    private companion object {
        const val DISPATCH_MODE_CONTINUE_ON_SUBTREE = 1
        // Mask of all system bar inset types
        const val systemBarTypeMask: Int = 0x207
        /**
         * No real inset is negative, so -1 marks "nothing reported yet".
         */
        const val NO_INSETS = -1
        const val MIN_ANIMATION_DURATION = 200L
        const val MAX_ANIMATION_DURATION = 450L
        const val DEFAULT_ANIMATION_DURATION = 320L
    }
}
