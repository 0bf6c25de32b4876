/*
 * Holds optional styling for a subscription tracking dialog: background, button and text colour
 * resources and sp text sizes.
 */
package com.github.cyvirel.base.dialog.view

import androidx.annotation.Keep
import com.github.cyvirel.utils.R

@Keep
data class SubscriptionTrackingDialogConfig(
    val backgroundRes: Int? = null,
    val buttonBackgroundRes: Int? = null,
    val buttonTextColorRes: Int = R.color.adh_color_white,
    val appNameTextSizeSp: Float? = null,
    val textColorRes: Int? = null,
    val descriptionTextSizeSp: Float? = null,
    val noPremiumDescriptionTextSizeSp: Float? = null
)
