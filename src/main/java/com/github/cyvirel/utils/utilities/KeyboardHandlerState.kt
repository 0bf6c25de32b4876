package com.github.cyvirel.utils.utilities

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

private data class KeyboardHandlerState(
    var rootView: View? = null,
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
)

/**
 * Keeps this view (an input bar at the bottom of the screen) above the soft keyboard: while the
 * keyboard covers the bottom of the window, the view moves up by the covered height less
 * [navigationBarHeight], which the layout already leaves free; it moves back when the keyboard
 * closes. The layout listener is removed when the view leaves the window.
 */
fun View.applyKeyboardInset(navigationBarHeight: Int) {
    val state = KeyboardHandlerState()
    val target = this
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val root = state.rootView ?: return@OnGlobalLayoutListener
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val covered = root.height - visible.bottom
        // Less than 15 % of the window is taken for bars or insets, not for a keyboard.
        target.translationY = if (covered > root.height * 0.15f) {
            -(covered - navigationBarHeight).coerceAtLeast(0).toFloat()
        } else {
            0f
        }
    }
    state.layoutListener = listener

    val attach = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            state.rootView = v.rootView
            v.rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }

        override fun onViewDetachedFromWindow(v: View) {
            state.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(state.layoutListener)
            state.rootView = null
            v.translationY = 0f
        }
    }
    addOnAttachStateChangeListener(attach)
    if (isAttachedToWindow) attach.onViewAttachedToWindow(this)
}
