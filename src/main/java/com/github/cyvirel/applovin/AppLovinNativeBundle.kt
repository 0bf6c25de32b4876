/*
 * Holds one entry of the shared native list, keyed by type and zone id: its loader, the latest
 * loaded view once available, and a weakly held container waiting for it.
 */
package com.github.cyvirel.applovin

import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.github.cyvirel.ads.natives.NativeContainer
import com.github.cyvirel.ads.natives.NativeType
import java.lang.ref.WeakReference

data class AppLovinNativeBundle(
    val nativeZoneId: String,
    val nativeType: NativeType,
    val nativeLoader: MaxNativeAdLoader,
    var loadedApplovinNativeConfig: LoadedApplovinNativeConfig? = null,
    var pendingContainer: WeakReference<NativeContainer>? = null,
    var pendingContainerCheckVisibility: Boolean = false,
)
