package com.github.cyvirel.utils.utilities

import android.view.View
import android.view.ViewTreeObserver

private data class KeyboardHandlerState(
    var rootView: View? = null,
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
)
