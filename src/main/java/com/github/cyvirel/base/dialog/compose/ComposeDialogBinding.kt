package com.github.cyvirel.base.dialog.compose

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Common layout for compose dialog.
 */
class ComposeDialogBinding : ViewBinding {
	private lateinit var rootView: View

	/**
	 * Throws UninitializedPropertyAccessException if read before rootView is assigned.
	 */
	override fun getRoot(): View = rootView

	lateinit var contentLayout: ComposeLayout
}
