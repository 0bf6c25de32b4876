/*
 * Registers as a global layout callback and takes no action on each layout pass.
 */
package com.github.cyvirel.base.component.view

import android.view.ViewTreeObserver

class ExoPlayerMarginLayoutListener internal constructor() : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {

    }
}
