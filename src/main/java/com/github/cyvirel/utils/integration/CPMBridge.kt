package com.github.cyvirel.utils.integration

/**
 * Both hooks default to null; invoke them only after a null check.
 */
object CPMBridge {
    var onShowAd: (() -> Unit)? = null
    var onDismissAd: (() -> Unit)? = null

    // The same two hooks under the names the main activity calls them by, in the same order: the
    // first when home is entered (the user-at-home event), the second when home is ready (the
    // first-time home event).
    var onHomeEnteredAction: (() -> Unit)?
        get() = onShowAd
        set(value) {
            onShowAd = value
        }

    var onHomeReadyAction: (() -> Unit)?
        get() = onDismissAd
        set(value) {
            onDismissAd = value
        }
}
