package com.github.cyvirel.base.dialog.view

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import com.github.cyvirel.base.utils.GroupManager
import com.github.cyvirel.base.utils.GroupName
import com.github.cyvirel.utils.R
import com.github.cyvirel.utils.databinding.AdhUtilsDialogNoInternetBinding
import com.github.cyvirel.utils.extensions.setSingleClickListener

/**
 * The layout comes from AdhUtilsDialogNoInternetBinding, and the retry callback is handed on to
 * bindNoInternetViews (NoInternetDialogHandler case 1).
 */
class NoInternetDialog(
    activity: Activity,
    private val onRetry: () -> Unit
) : CommonDialog<AdhUtilsDialogNoInternetBinding>(
    activity,
    AdhUtilsDialogNoInternetBinding::inflate,
    { binding, dialog -> bindNoInternetViews(binding, dialog, onRetry) }
)

/**
 * The body of the R8-merged app.consent.NoInternetDialogHandler case 1 (its other cases are
 * Compose internals that can't compile): the dialog can't be cancelled; the views take the colour
 * and texts of the design group found on the class path; retry runs onRetry and then closes, close
 * just closes.
 */
private fun bindNoInternetViews(binding: AdhUtilsDialogNoInternetBinding, dialog: Dialog, onRetry: () -> Unit) {
    dialog.setCancelable(false)
    // Detect the design group once from the marker classes on the class path; the first match
    // wins, and with none the current group stays.
    if (!GroupManager.loaded) {
        GroupManager.loaded = true
        when {
            GroupManager.isClassAvailable("com.github.cyvirel.design.bilgebulut.DesignMarker") -> GroupName.BILGEBULUT
            GroupManager.isClassAvailable("com.github.cyvirel.design.shandy.DesignMarker") -> GroupName.SHANDY
            GroupManager.isClassAvailable("com.github.cyvirel.design.mortosbaa.DesignMarker") -> GroupName.MORTOSBAA
            GroupManager.isClassAvailable("com.github.cyvirel.design.kafadengi.DesignMarker") -> GroupName.KAFADENGI
            else -> null
        }?.let { GroupManager.currentGroup = it }
    }
    // Button and icon colour, description, retry text.
    val (colorRes, descriptionRes, retryTextRes) = when (GroupManager.currentGroup) {
        GroupName.BILGEBULUT -> Triple(R.color.adh_color_red, R.string.adh_bilgebulut_no_internet_desc, R.string.adh_bilgebulut_no_internet_retry)
        GroupName.SHANDY -> Triple(R.color.adh_color_purple, R.string.adh_shandy_no_internet_desc, R.string.adh_shandy_no_internet_retry)
        GroupName.MORTOSBAA -> Triple(R.color.adh_color_orange, R.string.adh_mortosbaa_no_internet_desc, R.string.adh_mortosbaa_no_internet_retry)
        GroupName.KAFADENGI -> Triple(R.color.adh_color_black, R.string.adh_kafadengi_no_internet_desc, R.string.adh_kafadengi_no_internet_retry)
    }
    val color = binding.root.context.getColor(colorRes)
    binding.btnRetry.backgroundTintList = ColorStateList.valueOf(color)
    binding.btnRetry.setText(retryTextRes)
    binding.ivIcon.imageTintList = ColorStateList.valueOf(color)
    binding.tvDescription.setText(descriptionRes)
    // Retry (MultiActionClickListener case 0): the callback runs before the dialog is dismissed.
    binding.btnRetry.setSingleClickListener({
        onRetry()
        dialog.dismiss()
    }, null)
    // Close (androidx.navigation.e case 3, a missing merged class): dismisses.
    binding.btnClose.setSingleClickListener({ dialog.dismiss() }, null)
}
