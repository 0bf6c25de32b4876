// Stand-in for the Selnodex paywall SDK's UI part (com.selnodex.ui, served by no registry): what the SDK's
// paywall view reports, and a default listener the app extends.
package com.selnodex.ui.listeners

import android.app.Activity
import android.content.Context
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.ui.SelnodexUI

interface SelnodexUiEventListener {
    fun onActionPerformed(action: SelnodexUI.Action, context: Context)
    fun onLoadingProductsFailure(error: SelnodexError, context: Context): Boolean
    fun onPaywallShown(context: Context)
    fun onPurchaseFailure(error: SelnodexError, product: SelnodexPaywallProduct, context: Context)
    fun onPurchaseFinished(purchaseResult: SelnodexPurchaseResult, product: SelnodexPaywallProduct, context: Context)
    fun onPurchaseStarted(product: SelnodexPaywallProduct, context: Context)
    fun onRenderingError(error: SelnodexError, context: Context)
    fun onRestoreFailure(error: SelnodexError, context: Context)
    fun onRestoreStarted(context: Context)
    fun onRestoreSuccess(profile: SelnodexProfile, context: Context)
}

/** Close finishes the hosting activity; everything else is left to the subclass. */
open class SelnodexUiDefaultEventListener : SelnodexUiEventListener {
    override fun onActionPerformed(action: SelnodexUI.Action, context: Context) {
        if (action == SelnodexUI.Action.Close) (context as? Activity)?.onBackPressed()
    }

    override fun onLoadingProductsFailure(error: SelnodexError, context: Context): Boolean = false

    override fun onPaywallShown(context: Context) {}

    override fun onPurchaseFailure(error: SelnodexError, product: SelnodexPaywallProduct, context: Context) {}

    override fun onPurchaseFinished(
        purchaseResult: SelnodexPurchaseResult,
        product: SelnodexPaywallProduct,
        context: Context,
    ) {}

    override fun onPurchaseStarted(product: SelnodexPaywallProduct, context: Context) {}

    override fun onRenderingError(error: SelnodexError, context: Context) {}

    override fun onRestoreFailure(error: SelnodexError, context: Context) {}

    override fun onRestoreStarted(context: Context) {}

    override fun onRestoreSuccess(profile: SelnodexProfile, context: Context) {}
}
