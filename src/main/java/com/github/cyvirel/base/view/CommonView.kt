/*
 * FrameLayout base that inflates its binding into itself and keeps the host activity's system bars
 * matched to its overridable bar and margin settings. On attach, it posts
 * reapplySystemBarAppearance. That method stores a fallbackAction on the activity's
 * CommonLayoutManager and then asks the manager to apply any pending appearance. Detaching clears
 * the fallbackAction. systemBarApplyEnabled gates both storing that action and running it.
 */
package com.github.cyvirel.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.github.cyvirel.base.layout.CommonLayoutManager
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.evvelia.ContextShare

@SuppressLint("ViewConstructor")
open class CommonView<V : ViewBinding> (
    context: Context,
    inflate: (LayoutInflater, ViewGroup, Boolean) -> V,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    val binding: V

    var systemBarApplyEnabled: Boolean = true

    init {
        // attachToRoot is true, so the inflated layout is added as a child of this FrameLayout.
        binding = inflate.invoke(LayoutInflater.from(context), this, true)
    }

    open fun statusBarType(): ScreenType = ScreenType.SHOW
    open fun statusBarIconType(): IconType = IconType.LIGHT
    open fun navigationBarType(): ScreenType = ScreenType.SHOW
    open fun navigationBarIconType(): IconType = IconType.LIGHT
    open fun contentStatusBarMarginEnabled(): Boolean = true
    open fun contentNavigationBarMarginEnabled(): Boolean = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted to the decor view, so it runs later on the UI thread rather than during attach.
        // If no activity is found, nothing runs.
        ContextShare.findActivity(context)?.window?.decorView?.post { reapplySystemBarAppearance() }
    }

    override fun onDetachedFromWindow() {
        // A finishing or destroyed activity is skipped, and its manager is left untouched.
        ContextShare.findActivity(context)?.takeUnless {
            it.isFinishing || it.isDestroyed
        }?.let {
            CommonLayoutManager.forActivity(it).fallbackAction = null
        }
        super.onDetachedFromWindow()
    }

    fun reapplySystemBarAppearance() {
        if (!systemBarApplyEnabled) return

        ContextShare.findActivity(context)?.takeUnless {
            it.isFinishing || it.isDestroyed
        }?.let { activity ->
            val manager = CommonLayoutManager.forActivity(activity)
            // The lambda reads the open getters and systemBarApplyEnabled when it runs, not when
            // it is stored, so later changes apply on its next run.
            manager.fallbackAction = {
                if (systemBarApplyEnabled) {
                    manager.applyAppearance(
                        statusBarType(),
                        statusBarIconType(),
                        navigationBarType(),
                        navigationBarIconType()
                    )
                    val contentStatusBarMarginEnabled = contentStatusBarMarginEnabled()
                    val contentNavigationBarMarginEnabled = contentNavigationBarMarginEnabled()
                    // If the manager has no layout, bar appearance is still applied but both
                    // margin settings are dropped.
                    manager.layout?.let { layout ->
                        layout.setStatusBarMarginEnabled(contentStatusBarMarginEnabled)
                        layout.setNavigationBarMarginEnabled(contentNavigationBarMarginEnabled)
                        layout.refreshInsets()
                    }
                }
            }
            manager.applyPendingAppearance()
        }
    }
}
