package com.github.cyvirel.utils.integration

/**
 * Both hooks default to null; invoke them only after a null check.
 */
object CPMBridge {
    var onShowAd: (() -> Unit)? = null
    var onDismissAd: (() -> Unit)? = null
}
