/*
 * Composable that embeds a NativeAdContainerView through AndroidView. The factory creates the view
 * once and copies the native type, zone id and inters-visibility flag onto it. On each
 * recomposition, update compares each of those properties with the current arguments and assigns
 * only the ones that differ, so unchanged arguments never retrigger the view's setters.
 */
package com.github.cyvirel.ads.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.github.cyvirel.ads.natives.NativeAdContainerView
import com.github.cyvirel.ads.natives.NativeType

/**
 * A composable native ad view that delegates to [NativeAdContainerView].
 */
@Composable
fun ComposeNativeAdView(
    type: NativeType,
    modifier: Modifier = Modifier,
    zoneId: String? = null,
    checkVisibilityAfterInters: Boolean = false
) {
    AndroidView(
        factory = { context: Context ->
            NativeAdContainerView(context).apply {
                nativeType = type
                nativeZoneId = zoneId
                this.checkVisibilityAfterInters = checkVisibilityAfterInters
            }
        },
        modifier = modifier,
        update = { view ->
            if (view.nativeType != type) {
                view.nativeType = type
            }
            if (view.nativeZoneId != zoneId) {
                view.nativeZoneId = zoneId
            }
            if (view.checkVisibilityAfterInters != checkVisibilityAfterInters) {
                view.checkVisibilityAfterInters = checkVisibilityAfterInters
            }
        }
    )
}
