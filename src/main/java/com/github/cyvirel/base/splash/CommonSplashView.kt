/*
 * Base view for splash screens. It hides the status and navigation bars and turns off content
 * margins for them. Unless its root is a CommonLayout, it pads the root by the system bar insets
 * itself. Each attach builds a SystemBarInsetAnimator whose top and bottom values go through
 * applyPadding. Detach removes the animator's listeners before calling super.
 */
package com.github.cyvirel.base.splash

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.github.cyvirel.base.layout.CommonLayout
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.SystemBarInsetAnimator
import com.github.cyvirel.base.view.CommonView
import com.github.cyvirel.base.main.CommonMainActivity

/**
 * Lint expects the standard View constructors, but this one only takes an activity and an
 * inflater.
 */
@SuppressLint("ViewConstructor")
open class CommonSplashView<V : ViewBinding>(
    activity: CommonMainActivity,
    bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> V
) : CommonView<V>(activity, bindingInflater) {

    companion object {
        const val defaultValue: Int = 0

        /**
         * Adds the inset values to the root's original padding, so an original top of 16 plus an
         * inset of 24 gives 40. Left and right padding stay as they are.
         */
        fun applyPadding(layout: View, splashView: CommonSplashView<*>, basePaddingStart: Int, basePaddingEnd: Int) {
            val top = splashView.baseTopPadding + basePaddingStart
            val bottom = splashView.baseBottomPadding + basePaddingEnd
            layout.setPadding(layout.paddingLeft, top, layout.paddingRight, bottom)
        }
    }

    final override fun navigationBarType(): ScreenType {
        return ScreenType.HIDE
    }

    final override fun statusBarType(): ScreenType {
        return ScreenType.HIDE
    }

    final override fun contentStatusBarMarginEnabled(): Boolean {
        return false
    }

    final override fun contentNavigationBarMarginEnabled(): Boolean {
        return false
    }

    private var insetAnimator: SystemBarInsetAnimator? = null

    /**
     * This is lazy so the original padding is read on the first applyPadding call, before
     * setPadding overwrites it, which keeps later inset passes from stacking. A CommonLayout root
     * uses 0.
     */
    private val baseTopPadding: Int by lazy { if (binding.root is CommonLayout) defaultValue else binding.root.paddingTop }
    private val baseBottomPadding: Int by lazy { if (binding.root is CommonLayout) defaultValue else binding.root.paddingBottom }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val layout = binding.root
        if (layout is CommonLayout) return
        // Drops the listeners of an animator left over from an earlier attach before replacing it.
        insetAnimator?.detachInsetsListeners()
        val animator = SystemBarInsetAnimator(layout) { top, bottom ->
            applyPadding(layout, this, top, bottom)
        }
        // Attach the insets listeners only once per animator
        if (!animator.isAttached) {
            animator.isAttached = true
            ViewCompat.setOnApplyWindowInsetsListener(layout) { view, insets ->
                animator.onApplyWindowInsets(view, insets)
            }
            ViewCompat.setWindowInsetsAnimationCallback(layout, animator.insetsAnimationCallback)
            // Asks for a fresh insets dispatch so the padding is applied now rather than on the
            // next system change.
            layout.requestApplyInsets()
        }
        insetAnimator = animator
    }

    final override fun onDetachedFromWindow() {
        insetAnimator?.detachInsetsListeners()
        insetAnimator = null
        super.onDetachedFromWindow()
    }

    open fun onProgress(progress: Int) {

    }
}
