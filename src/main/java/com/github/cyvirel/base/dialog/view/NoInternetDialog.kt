package com.github.cyvirel.base.dialog.view

import android.app.Activity
import app.consent.NoInternetDialogHandler
import com.github.cyvirel.utils.databinding.AdhUtilsDialogNoInternetBinding

/**
 * The layout comes from AdhUtilsDialogNoInternetBinding, and the retry callback is handed on to
 * NoInternetDialogHandler.
 */
class NoInternetDialog(
    activity: Activity,
    private val onRetry: () -> Unit
) : CommonDialog<AdhUtilsDialogNoInternetBinding>(
    activity,
    AdhUtilsDialogNoInternetBinding::inflate,
    NoInternetDialogHandler(1, onRetry)
)
