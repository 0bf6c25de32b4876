/*
 * A frame layout whose only direct child is an inner FrameLayout, and views given to addView are
 * placed inside that inner container. It keeps the container's top and bottom margins equal to the
 * system bar insets. Inset changes arrive in two ways. The apply-insets listener may animate
 * toward new margins, and a window-insets animation callback copies margins frame by frame while a
 * system bar animation runs, then reapplies the final values. On attach the view registers with
 * its activity's CommonLayoutManager, which sets edge-to-edge window flags and shares a
 * background; on detach it unregisters.
 */
package com.github.cyvirel.base.layout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.github.evvelia.ContextShare

/**
 * Edge-to-edge layout that manages Android system bar insets by re-adding vertical margin.
 *
 * The view user adds a view to this layout as usual (e.g. `mainLayout.addView(binding.root)`).
 * [CommonLayout] adds an inner [innerRootLayout] to itself and appends all views to
 * [innerRootLayout] with the same [ViewGroup.LayoutParams] as was supplied by the user.
 *
 * Vertical margins follow system bar inset animations and may be animated between values.
 */
class CommonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * When true, margins come from insets that ignore visibility, so a hidden bar still reserves
     * its space.
     */
    var useInsetsIgnoringVisibility: Boolean = false

    /**
     * When true, attach and detach register this view as its activity's layout in
     * CommonLayoutManager and sync backgrounds; set it before the view is attached.
     */
    var bindLayoutManager: Boolean = true

    /**
     * Animator started by applyContentMargins, or null. It is internal so CommonLayoutManager can
     * wait for it to end before changing bar visibility.
     */
    internal var marginAnimator: ValueAnimator? = null
    /**
     * True between onStart and onEnd of a system bar inset animation. While it is set, the insets
     * listener writes margins directly instead of starting an animator that would fight the
     * per-frame updates.
     */
    private var animatingInsets = false
    /**
     * Duration of listener-started animations. At a system bar animation's start it takes that
     * animation's duration clamped to 200..450 ms (600 ms becomes 450), and it resets to 320 at
     * the end.
     */
    private var animationDuration: Long = 320

    /**
     * Content container whose MarginLayoutParams margins this class sets; FrameLayout.LayoutParams
     * extend MarginLayoutParams, so the cast in applyContentMargins succeeds.
     */
    val innerRootLayout = FrameLayout(context).apply {
        tag = INNER_ROOT_LAYOUT_TAG
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Called with the top and bottom system bar insets in px whenever they change.
     */
    var onSystemBarsInsetsChanged: ((Int, Int) -> Unit)? = null

    /**
     * These flags are read only when margins are next computed, and the setters do not refresh;
     * callers follow them with refreshInsets, as CommonLayoutManager does.
     */
    private var statusBarMarginEnabled: Boolean = true

    fun setStatusBarMarginEnabled(enabled: Boolean) {
        statusBarMarginEnabled = enabled
    }

    private var navigationBarMarginEnabled: Boolean = true

    fun setNavigationBarMarginEnabled(enabled: Boolean) {
        navigationBarMarginEnabled = enabled
    }

    /**
     * Checked only by the apply-insets listener; per-frame updates and onEnd always set margins
     * without animation.
     */
    var systemBarMarginAnimationEnabled: Boolean = true

    /**
     * The -1 starting values differ from any real inset, so the first report always reaches the
     * callback, even when both insets are zero.
     */
    private var lastInsetTop: Int = -1
    private var lastInsetBottom: Int = -1

    init {
        // Important: keep parent as external host to avoid container recursion,
        // inner root stays as the managed content container.
        super.addView(innerRootLayout)

        // Margins may leave out a disabled bar, but the callback always receives the raw system
        // bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            applyContentMargins(
                getContentMargins(insets),
                animate = systemBarMarginAnimationEnabled && !animatingInsets
            )
            val bounds = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            notifyInsetsChanged(bounds.top, bounds.bottom)
            insets
        }

        // Follow system bar inset animations frame by frame.
        ViewCompat.setWindowInsetsAnimationCallback(
            this,
            object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                // Runs for each frame of any inset animation and sets margins without animation,
                // so the content moves in step with the bars.
                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>
                ): WindowInsetsCompat {
                    applyContentMargins(getContentMargins(insets), animate = false)
                    val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    notifyInsetsChanged(systemBarsInsets.top, systemBarsInsets.bottom)
                    return insets
                }

                override fun onStart(
                    animation: WindowInsetsAnimationCompat,
                    bounds: WindowInsetsAnimationCompat.BoundsCompat
                ): WindowInsetsAnimationCompat.BoundsCompat {
                    // Only animations that include system bars count, so keyboard-only (IME)
                    // animations leave the flag and duration alone. Cancelling here stops a
                    // listener-started animator so that only frame updates move the margins.
                    if ((animation.typeMask and WindowInsetsCompat.Type.systemBars()) != 0) {
                        animatingInsets = true
                        marginAnimator?.cancel()
                        marginAnimator = null
                        animationDuration = animation.durationMillis
                            .coerceIn(MIN_ANIMATION_DURATION_MS, MAX_ANIMATION_DURATION_MS)
                    }
                    return bounds
                }

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    if ((animation.typeMask and WindowInsetsCompat.Type.systemBars()) != 0) {
                        // The flag is cleared before reapplying so that later listener calls can
                        // animate again. Root insets are null when the view is not attached, and
                        // then nothing is reapplied.
                        animatingInsets = false
                        animationDuration = ANIMATION_DURATION_MS
                        // After the animation ends, always re-apply the final margins from insets.
                        ViewCompat.getRootWindowInsets(this@CommonLayout)?.let { insets ->
                            applyContentMargins(getContentMargins(insets), animate = false)
                            val bounds = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                            notifyInsetsChanged(bounds.top, bounds.bottom)
                        }
                    }
                }
            }
        )
    }

    /**
     * Re-applies / refreshes current window insets.
     *
     * Use this if layout margins should be updated manually.
     */
    fun refreshInsets() {
        // requestApplyInsets only schedules a dispatch, so margins change on the next insets pass
        // rather than before this call returns.
        requestApplyInsets()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (bindLayoutManager) {
            // If no activity is found, return leaves onAttachedToWindow entirely, so refreshInsets
            // below is skipped as well.
            val activity = ContextShare.findActivity(context) ?: return

            // There is one manager per activity, and the most recently attached layout replaces
            // any earlier one.
            val windowManager = CommonLayoutManager.forActivity(activity)
            windowManager.layout = this
            windowManager.applyWindowFlags()
            val resId = windowManager.backgroundResId
            // If the manager already holds a background (from showStatusBarBackground or an
            // earlier layout), it is applied to this view, resource first and then drawable.
            // Otherwise this view's own background becomes the shared one for later layouts.
            if (resId != null || windowManager.background != null) {
                windowManager.layout?.let { layout ->
                    resId?.let { layout.setBackgroundResource(it) }
                    windowManager.background?.let { layout.background = it }
                }
            } else {
                windowManager.background = this.background
            }
        }

        refreshInsets()
    }

    override fun onDetachedFromWindow() {
        // Cancelling first stops the update listener from writing margins after detach.
        marginAnimator?.cancel()
        marginAnimator = null

        if (bindLayoutManager) {
            val activity = ContextShare.findActivity(context)

            if (activity != null) {
                val windowManager = CommonLayoutManager.forActivity(activity)
                // The identity check keeps a newer layout that has already taken over from being
                // cleared.
                if (windowManager.layout === this) {
                    windowManager.layout = null
                }
            }
        }
        super.onDetachedFromWindow()
    }

    private fun notifyInsetsChanged(top: Int, bottom: Int) {
        // Repeated values are dropped. For example, two frames reporting (63, 0) invoke the
        // callback only once.
        if (top != lastInsetTop || bottom != lastInsetBottom) {
            lastInsetTop = top
            lastInsetBottom = bottom
            onSystemBarsInsetsChanged?.invoke(top, bottom)
        }
    }

    private fun getContentMargins(
        insets: WindowInsetsCompat
    ): Pair<Int, Int> {
        val bounds: Insets = if (useInsetsIgnoringVisibility) {
            insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
        } else {
            insets.getInsets(WindowInsetsCompat.Type.systemBars())
        }
        // A disabled bar gives a margin of 0, so the content extends under that bar.
        val top = if (statusBarMarginEnabled) bounds.top else 0
        val bottom = if (navigationBarMarginEnabled) bounds.bottom else 0
        return top to bottom
    }

    private fun applyContentMargins(
        margins: Pair<Int, Int>,
        animate: Boolean
    ) {
        val safeTopInset = margins.first
        val safeBottomInset = margins.second
        val contentLayoutParams = innerRootLayout.layoutParams as? MarginLayoutParams
            ?: return

        val startingTopMargin = contentLayoutParams.topMargin
        val startingBottomMargin = contentLayoutParams.bottomMargin

        // When the margins already match, the method returns early and leaves any running animator
        // alone.
        if (startingTopMargin == safeTopInset &&
            startingBottomMargin == safeBottomInset
        ) {
            return
        }

        if (!animate) {
            marginAnimator?.cancel()
            marginAnimator = null
            contentLayoutParams.topMargin = safeTopInset
            contentLayoutParams.bottomMargin = safeBottomInset
            innerRootLayout.layoutParams = contentLayoutParams
            return
        }

        // The new animator starts from the current margins, which may be partway through a
        // cancelled animation, so an interrupted transition continues from where it stopped.
        marginAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@CommonLayout.animationDuration
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                // Example: going from a top margin of 0 to 72, fraction 0.5 gives 0 + 36 = 36;
                // toInt truncates toward zero.
                contentLayoutParams.topMargin =
                    startingTopMargin + ((safeTopInset - startingTopMargin) * fraction).toInt()
                contentLayoutParams.bottomMargin =
                    startingBottomMargin + ((safeBottomInset - startingBottomMargin) * fraction).toInt()
                innerRootLayout.layoutParams = contentLayoutParams
            }
            doOnEnd {
                // Cancelling also fires doOnEnd, so the field is cleared only if it still points
                // at this animator and not at a replacement.
                if (marginAnimator === this@apply) {
                    marginAnimator = null
                }
            }
        }
        animator.start()
        marginAnimator = animator
    }

    /**
     * Important: [innerRootLayout] stays as direct parent-managed child, but all new views
     * are added into [innerRootLayout], so the system bar margins apply to them.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // super.addView(innerRootLayout) in init dispatches back through these overridden
        // overloads, so this check is what attaches the inner root directly to this layout.
        if (child === innerRootLayout) {
            super.addView(child, index, params)
        } else {
            innerRootLayout.addView(child, index, params)
        }
    }

    /**
     * Standard ViewGroup API compatibility methods
     **/
    override fun addView(child: View, index: Int) {
        // Uses the child's own params when present, such as sizes from inflation, and falls back
        // to FrameLayout defaults otherwise.
        addView(child, index, child.layoutParams ?: generateDefaultLayoutParams())
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        addView(child, -1, params)
    }

    override fun addView(child: View, width: Int, height: Int) {
        // Default FrameLayout params with only width and height overwritten.
        addView(child, -1, generateDefaultLayoutParams().apply {
            this.width = width
            this.height = height
        })
    }

    override fun addView(child: View) {
        addView(child, -1)
    }

    private companion object {
        const val INNER_ROOT_LAYOUT_TAG = "inner_root_layout"
        const val ANIMATION_DURATION_MS = 320L
        const val MIN_ANIMATION_DURATION_MS = 200L
        const val MAX_ANIMATION_DURATION_MS = 450L
    }
}
