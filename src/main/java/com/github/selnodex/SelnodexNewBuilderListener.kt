/*
 * Turns SelnodexUI paywall callbacks into SelnodexEvent values for a single eventHandler. It also
 * passes profiles from successful purchases and restores to SelnodexManager.syncProfile, so the
 * app's subscription status follows them. Callbacks not overridden here keep the base listener's
 * behaviour, and some that are overridden, such as actions other than close and cancelled or
 * pending purchases, emit nothing.
 */
package com.github.selnodex

import android.content.Context

import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.listeners.SelnodexUiDefaultEventListener
import com.github.selnodex.data.SelnodexEvent

/**
 * Forwards SelnodexUI paywall callbacks to eventHandler as SelnodexEvent values.
 */
internal class  SelnodexNewBuilderListener(
    key: String,
    private val eventHandler:(SelnodexEvent) -> Unit
) : SelnodexUiDefaultEventListener() {

    override fun onActionPerformed(action: SelnodexUI.Action, context: Context) {
        // Only the close action is forwarded; every other action is dropped here.
        if (action == SelnodexUI.Action.Close) {
            eventHandler(SelnodexEvent.PaywallClosed)
        }
    }

    override fun onLoadingProductsFailure(error: SelnodexError, context: Context): Boolean {
        eventHandler(SelnodexEvent.ErrorOccurred(error))
        return false
    }

    override fun onPaywallShown(context: Context) {
        eventHandler(SelnodexEvent.PaywallShown)
    }

    override fun onPurchaseFailure(error: SelnodexError, product: SelnodexPaywallProduct, context: Context) {
        eventHandler(SelnodexEvent.ErrorOccurred(error))
    }

    override fun onPurchaseFinished(purchaseResult: SelnodexPurchaseResult, product: SelnodexPaywallProduct, context: Context) {
        when (purchaseResult) {
            is SelnodexPurchaseResult.Success -> {
                eventHandler(SelnodexEvent.PurchaseSuccessful)
                // The event is sent before the profile sync, so a handler can run before
                // subscriptionStatus reflects the purchase.
                SelnodexManager.syncProfileQuietly( purchaseResult.profile)
            }
            is SelnodexPurchaseResult.UserCanceled -> { }
            // Pending and user-cancelled purchases produce neither an event nor a profile sync.
            SelnodexPurchaseResult.Pending -> { }
        }
    }

    override fun onPurchaseStarted(product: SelnodexPaywallProduct, context: Context) {
        eventHandler(SelnodexEvent.PurchaseStarted)
    }

    override fun onRenderingError(error: SelnodexError, context: Context) {
        eventHandler(SelnodexEvent.ErrorOccurred(error))
    }

    override fun onRestoreFailure(error: SelnodexError, context: Context) {
        eventHandler(SelnodexEvent.RestoreFailed(error))
    }

    override fun onRestoreStarted(context: Context) {
        eventHandler(SelnodexEvent.RestoreStarted)
    }

    override fun onRestoreSuccess(profile: SelnodexProfile, context: Context) {
        eventHandler(SelnodexEvent.RestoreSuccessful)
        // Same sync as after a purchase, with its result ignored.
        SelnodexManager.syncProfile(profile) { _, _ -> }
    }

}
