package com.github.cyvirel.pirimap.data.navigation

import android.view.View
import com.github.cyvirel.pirimap.databinding.ViewNavigationBinding

/**
 * Keeps the navigation camera padded for the navigation bottom panel of the bound
 * [ViewNavigationBinding]: each layout that changes the panel's height runs the pending camera
 * update ([PiriNavigationMapBehavior.pendingCameraUpdate]) again.
 */
internal object NavigationBottomLayoutUtil {
    var boundBinding: ViewNavigationBinding? = null
    private var lastBottomHeight = -1

    val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        boundBinding?.let { applyBottomLayout(it) }
    }

    /** Forgets the bound binding (and its listener) before another one is bound. */
    fun reset() {
        boundBinding?.root?.removeOnLayoutChangeListener(layoutListener)
        boundBinding = null
        lastBottomHeight = -1
    }

    fun applyBottomLayout(binding: ViewNavigationBinding) {
        val height = binding.bottomContainer.height
        if (height == lastBottomHeight) return
        lastBottomHeight = height
        PiriNavigationMapBehavior.pendingCameraUpdate?.run()
    }
}
