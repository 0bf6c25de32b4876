/*
 * Keeps every registered native in a process-wide list. For a container, it hands the container to
 * the first native of the same type, preferring one whose getNativeId() equals the container's
 * zone ID.
 */
package com.github.cyvirel.ads.natives

object CommonNativeShow {
    private val natives = mutableListOf<CommonBaseNative<*, *>>()

    fun registerNative(cbn: CommonBaseNative<*, *>) {
        natives.add(cbn)
    }

    fun showNative(nativeContainer: NativeContainer, checkVisibilityAfterInters: Boolean) {
        val type = nativeContainer.nativeType
        val adUnitId = nativeContainer.nativeZoneId

        if (adUnitId != null) {
            // First try: find native with both matching type and adUnitId
            val exactMatch = natives.firstOrNull { native ->
                native.nativeType == type && native.getNativeId() == adUnitId
            }

            if (exactMatch is CommonBaseNative<*, *>) {
                exactMatch.putInto(nativeContainer, checkVisibilityAfterInters)
                return
            }
        }

        // Fallback: find native with just matching type
        val typeMatch = natives.firstOrNull { native ->
            native.nativeType == type
        }

        if (typeMatch is CommonBaseNative<*, *>) {
            typeMatch.putInto(nativeContainer, checkVisibilityAfterInters)
        }
    }
}
