/*
 * Confirmation dialog on the shared common layout that can only be closed with its buttons. The
 * left button passes true and the right button passes false to the listener, which by default does
 * nothing, and each then dismisses. onCreate sets no text, so all text comes from the layout.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs

import android.os.Bundle
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.bridatro.maps.gpslocation.apps.databinding.DialogCommonBinding

class FinishDialog(
    activity: android.app.Activity,
    private val listener: (Boolean?) -> Unit = {},
) : CommonDialog<DialogCommonBinding>(activity, DialogCommonBinding::inflate) {

    companion object{
        const val INITIAL_VALUE = 0
    }
    override fun navigationBarIconType(): IconType {
        return IconType.DARK
    }

    override fun statusBarIconType(): IconType {
        return IconType.DARK
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside touches are ignored, so the user must pick one of the two
        // buttons.
        setCancelable(false)
        binding.dialogButtonLeft.setTouchClickListener {
            listener(true)
            dismiss()
        }
        binding.dialogButtonRight.setTouchClickListener {
            listener(false)
            dismiss()
        }
    }
}
