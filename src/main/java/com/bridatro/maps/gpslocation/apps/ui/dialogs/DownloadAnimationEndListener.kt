/*
 * Once a CheckUpdateDialog animation ends or is cancelled, this hides the download panel, shows
 * the result panel filled by bindNoPremiumStatus and marks the dialog's animationFinished flag.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class DownloadAnimationEndListener(
    private val dialog: CheckUpdateDialog
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        dialog.binding.downloadContainer.visibility = View.GONE
        dialog.binding.noPremiumContainer.visibility = View.VISIBLE
        dialog.bindNoPremiumStatus()
        dialog.animationFinished = true
    }
}
