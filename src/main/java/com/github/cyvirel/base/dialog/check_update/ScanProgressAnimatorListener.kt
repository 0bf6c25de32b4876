/*
 * An animator listener whose end callback only forwards to the adapter's empty default.
 */
package com.github.cyvirel.base.dialog.check_update

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ScanProgressAnimatorListener : AnimatorListenerAdapter() {
	override fun onAnimationEnd(animation: Animator) {
		super.onAnimationEnd(animation)
	}
}
