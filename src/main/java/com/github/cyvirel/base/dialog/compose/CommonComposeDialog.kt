/*
 * The base for dialogs whose whole view is a Compose host. onCreate fills the binding's content
 * layout with the subclass's ComposeDialogContent, and the status and navigation bar types are
 * both fixed to HIDE.
 */
package com.github.cyvirel.base.dialog.compose

import android.app.Activity
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.base.layout.ScreenType

abstract class CommonComposeDialog protected constructor(activity: Activity): CommonDialog<ComposeDialogBinding>(
	activity, bindingFactory = { ComposeDialogBinding(it.context) }
) {
	// Final, so subclasses supply their UI only through ComposeDialogContent.
	final override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Assign content.
		binding.contentLayout.setContent {
			ComposeDialogContent()
		}
	}

	@Composable
	protected abstract fun ComposeDialogContent()

	final override fun statusBarType(): ScreenType = ScreenType.HIDE
	final override fun navigationBarType(): ScreenType = ScreenType.HIDE
}
