/*
 * A DisposableEffectResult whose dispose does nothing, so disposal releases nothing.
 */
package com.github.cyvirel.base.compose

import androidx.compose.runtime.DisposableEffectResult

class CommonComposeLayoutDisposable : DisposableEffectResult {
    override fun dispose() {}
}
