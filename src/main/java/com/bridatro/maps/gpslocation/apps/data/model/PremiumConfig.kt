/*
 * Parcelable settings for a premium dialog: its type, defaulting to RADAR, plus a mutable image
 * resource, title and description.
 */
package com.bridatro.maps.gpslocation.apps.data.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PremiumConfig(
    val type: PremiumDialogType = PremiumDialogType.RADAR,
    @DrawableRes var image: Int,
    var title: String,
    var description: String,

): Parcelable
