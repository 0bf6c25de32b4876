package com.github.cyvirel.base.dialog.compose

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Common layout for compose dialog: the content layout is its root.
 */
class ComposeDialogBinding(context: Context) : ViewBinding {
	val contentLayout: ComposeLayout = ComposeLayout(context)

	override fun getRoot(): View = contentLayout
}
