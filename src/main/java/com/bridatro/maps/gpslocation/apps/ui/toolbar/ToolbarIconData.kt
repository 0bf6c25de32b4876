/*
 * Record pairing a toolbar view with its string id and side.
 */
package com.bridatro.maps.gpslocation.apps.ui.toolbar

import android.view.View
import androidx.annotation.Keep

@Keep
data class ToolbarIconData(
    val viewId: String,
    val toolbarLayoutType: ToolbarLayoutType,
    val view: View
)
