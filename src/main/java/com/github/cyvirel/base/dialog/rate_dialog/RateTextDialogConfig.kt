/*
 * Holds string resource ids for the rate and store dialogs' titles, optional subtitles and button
 * labels, with library defaults; CommonStoreDialog skips a null store subtitle id.
 */
package com.github.cyvirel.base.dialog.rate_dialog

import androidx.annotation.Keep
import com.github.cyvirel.utils.R

@Keep
data class RateTextDialogConfig(
    val titleRateTextRes: Int = R.string.adh_design_bilgebulut_would_you_like_to_rate_us,
    val subtitleRateTextRes: Int? = null,
    val titleStoreTextRes: Int = R.string.adh_rate_store_warning,
    val subtitleStoreTextRes: Int? = null,
    val leftRateButtonTextRes: Int = R.string.adh_cancel,
    val rightRateButtonTextRes: Int = R.string.adh_rate_now,
    val leftStoreButtonTextRes: Int = R.string.adh_cancel,
    val rightStoreButtonTextRes: Int = R.string.adh_submit
)
