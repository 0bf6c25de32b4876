/*
 * Defines paywall events for purchase, restore, showing, closing and errors, each with a fixed
 * name that starts with "paywall_".
 */
package com.github.selnodex.data

import com.selnodex.errors.SelnodexError

/**
 * Each subtype fixes its own eventName. Only RestoreFailed and ErrorOccurred carry an SelnodexError.
 */
sealed class SelnodexEvent(val eventName: String) {

    /**
     * As a data class, two RestoreFailed values compare equal by their error.
     */
    data class RestoreFailed(
        val error: SelnodexError
    ) : SelnodexEvent(eventName = "paywall_restore_failed")

    /**
     * Data object: one shared instance with a readable toString, matched directly in when
     * branches.
     */
    data object RestoreSuccessful : SelnodexEvent(eventName = "paywall_restore_successful")

    data object RestoreStarted : SelnodexEvent(eventName = "paywall_restore_started")

    data object PurchaseSuccessful : SelnodexEvent(eventName = "paywall_purchase_successful")

    data object PurchaseStarted : SelnodexEvent(eventName = "paywall_purchase_started")

    data class ErrorOccurred(
        val error: SelnodexError
    ) : SelnodexEvent(eventName = "paywall_error_occurred")

    data object PaywallShown : SelnodexEvent(eventName = "paywall_shown")

    data object PaywallClosed : SelnodexEvent(eventName = "paywall_closed")
}
