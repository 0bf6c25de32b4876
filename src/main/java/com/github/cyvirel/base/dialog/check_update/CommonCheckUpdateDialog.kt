/*
 * A dialog whose view comes from DialogCheckUpdateBinding through the CommonDialog base. Its
 * constructor is protected, so outside code cannot build it directly.
 */
package com.github.cyvirel.base.dialog.check_update

import android.app.Activity
import android.os.Bundle
import com.github.cyvirel.base.databinding.DialogCheckUpdateBinding
import com.github.cyvirel.base.dialog.view.CommonDialog

class CommonCheckUpdateDialog protected constructor(activity: Activity) : CommonDialog<DialogCheckUpdateBinding>(
	activity, bindingFactory = DialogCheckUpdateBinding::inflate
) {

	companion object {}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Runs after the base setup, so back presses and outside touches no longer close the
		// dialog.
		setCancelable(false)
	}
}
