package com.github.cyvirel.utils.extensions

import androidx.activity.OnBackPressedCallback

// Bloquea el botón "atrás" mientras está habilitado
class DisableBackButtonCallback protected constructor() : OnBackPressedCallback(false) {
    /**
     * Consumes the press with no action; the callback starts disabled.
     */
    override fun handleOnBackPressed() {}
}
