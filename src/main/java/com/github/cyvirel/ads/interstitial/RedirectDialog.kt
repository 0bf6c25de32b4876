/*
 * A full-screen dialog that shows the redirect layout, runs onDismiss whenever it is dismissed,
 * and hides the status and navigation bars with light icons once its window is attached. By
 * default it cannot be cancelled.
 */
package com.github.cyvirel.ads.interstitial

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.base.layout.ScreenType
import com.github.cyvirel.base.layout.applyDialogNavigationBar
import com.github.cyvirel.base.layout.applyDialogStatusBar
import com.github.cyvirel.utils.R

class RedirectDialog(context: Context, private val onDismiss: () -> Unit = {}, private val isCancelable: Boolean = false) :
    Dialog(context, R.style.FullScreenDialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the default false, the back button and outside touches do not close the dialog, so
        // it has to be dismissed in code.
        setCancelable(isCancelable)
        setOnDismissListener { onDismiss() }
        setContentView(com.github.cyvirel.ads.R.layout.dialog_redirect)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyDialogStatusBar(
            dialog = this,
            screenType = ScreenType.HIDE,
            iconType = IconType.LIGHT
        )
        applyDialogNavigationBar(
            dialog = this,
            screenType = ScreenType.HIDE,
            iconType = IconType.LIGHT
        )
    }
}
