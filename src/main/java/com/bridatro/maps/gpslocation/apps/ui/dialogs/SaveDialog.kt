/*
 * Asks for a file name and offers it through the right button, while the left button only
 * dismisses. fileName starts as "Radar" and follows the text field; the field gets focus and the
 * soft keyboard shortly after creation, and the right button takes a tint from ResourcesUtils when
 * one resolves.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.doOnTextChanged
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.github.cyvirel.utils.utilities.ResourcesUtils
import com.bridatro.maps.gpslocation.apps.databinding.DialogSaveBinding

class SaveDialog(val activity: Activity, val saveCallback: (String) -> Unit) :
    CommonDialog<DialogSaveBinding>(
        activity,
        DialogSaveBinding::inflate
    ) {

    override fun statusBarIconType(): IconType = IconType.DARK
    override fun navigationBarIconType(): IconType = IconType.DARK

    companion object {
        const val DEFAULT_CODE = 0
    }

    var fileName = "Radar"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)

        // Empty text is ignored, so fileName keeps the last non-empty value: deleting "Trip" one
        // character at a time leaves "T", not "Radar" or an empty name.
        binding.tvDesc.doOnTextChanged { text, _, _, _ ->
            if (text.isNullOrEmpty().not()) {
                fileName = text.toString()
            }

        }

        binding.dialogButtonLeft.setTouchClickListener {
            dismiss()
        }
        // Deferred by 100 ms so focus and the keyboard are requested after onCreate returns rather
        // than while the dialog is still being built.
        binding.tvDesc.postDelayed({
            // Focus the name field and bring up the keyboard
            binding.tvDesc.requestFocus()
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.tvDesc, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
        val layoutId = ResourcesUtils.resolveColor(null, activity)

        // The callback receives the name but the dialog stays open; closing it is left to the
        // callback.
        // The Java twin closes the dialog, then passes the name to the callback.
        binding.dialogButtonRight.setTouchClickListener { SaveDialogClickListener(this, 1).onClick(it) }
        // A null colour leaves the button's default tint unchanged.
        layoutId?.let {
            binding.dialogButtonRight.backgroundTintList = ColorStateList.valueOf(it)
        }
    }
}
