/*
 * Immutable set of integer ids for a two-stage rate dialog, first the rate step, then the store
 * step, each with its own title, subtitle and buttons.
 */
package com.github.cyvirel.base.dialog.rate_dialog

import androidx.annotation.Keep

@Keep
data class RateViewDialogConfig(
    val titleRateRes: Int,
    val subtitleRateRes: Int? = null,
    val titleStoreRes: Int,
    val subtitleStoreRes: Int? = null,
    val leftRateButtonRes: Int,
    val rightRateButtonRes: Int,
    val leftStoreButtonRes: Int,
    val rightStoreButtonRes: Int,
    val ratingBar: Int
)
