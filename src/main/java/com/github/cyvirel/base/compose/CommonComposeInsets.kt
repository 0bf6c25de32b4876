/*
 * Declares a zero inset constant and an Int composition local, compared structurally, that throws
 * when read with no provider.
 */
package com.github.cyvirel.base.compose

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy

const val defaultInset = 0
private val policy = structuralEqualityPolicy<Int>()
private val insetsCompositionLocal = compositionLocalOf(policy) {
    error("BaseApplication not found on findActivity().application.getBaseContext()")
}
