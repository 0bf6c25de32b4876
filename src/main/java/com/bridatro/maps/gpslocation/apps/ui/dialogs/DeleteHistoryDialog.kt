/*
 * Asks the user to confirm deleting history, using the shared common layout with the delete title
 * and description. The left button sends true and the right button sends false to the optional
 * listener, and both then dismiss. Back presses and outside taps close the dialog, and this class
 * never calls the listener for them.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.databinding.DialogCommonBinding

class DeleteHistoryDialog(
    private val activity: FragmentActivity,
    private val listener: ((Boolean) -> Unit)? = null,
) : CommonDialog<DialogCommonBinding>(activity, DialogCommonBinding::inflate) {

    companion object{
        const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.tvTitle.setText(R.string.dialog_delete_title)
        binding.tvDesc.setText(R.string.dialog_delete_desc)

        // The listener runs before dismiss, so the dialog is still showing while the callback
        // executes.
        binding.dialogButtonRight.setOnClickListener {
            listener?.invoke(false)
            dismiss()
        }

        binding.dialogButtonLeft.setOnClickListener {
            listener?.invoke(true)
            dismiss()
        }

        setCancelable(true)
    }
}
