/*
 * Holds optional exit-dialog title, subtitle and left/right button labels, each as a resource id
 * or a literal string; every field defaults to null.
 */
package com.github.cyvirel.base.dialog.view

import androidx.annotation.Keep

@Keep
data class ExitDialogConfig(
    val titleRes: Int? = null,
    val subtitleRes: Int? = null,
    val titleText: String? = null,
    val subtitleText: String? = null,
    val leftButtonRes: Int? = null,
    val rightButtonRes: Int? = null,
    val leftButtonText: String? = null,
    val rightButtonText: String? = null
)
