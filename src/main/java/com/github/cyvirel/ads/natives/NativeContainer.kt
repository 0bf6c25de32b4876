/*
 * Bundles the activity, host layout, ad type and zone id for ad display.
 */
package com.github.cyvirel.ads.natives

import android.app.Activity
import android.widget.LinearLayout

data class NativeContainer(
    val activity: Activity,
    val container: LinearLayout,
    var nativeType: NativeType,
    var nativeZoneId: String? = null
)
