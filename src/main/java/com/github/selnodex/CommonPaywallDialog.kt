package com.github.selnodex

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.CallSuper
import androidx.compose.foundation.layout.i_2
import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPurchaseResult
import com.github.selnodex.data.SelnodexEvent
import com.github.selnodex.data.SelnodexPaywallLoad
import com.github.cyvirel.adjust.AdjustManager

/**
 * Shared scaffolding for screen-specific paywall UIs.
 *
 * Owns:
 * - product loading from the [SelnodexManager] cache for [placementId]
 * - the Adjust "seen" event when the view is created
 */
abstract class CommonPaywallDialog : CommonSelnodexDialog() {

    /**
     * Read in onCreate, so it must be set before the dialog is shown.
     */
    @JvmField
    var placementId: String? = null
    var products: List<SelnodexPaywallProduct> = emptyList()

    /**
     * True only when the cache returned products, so shouldLoadProducts() stays true after an
     * empty cache hit.
     */
    private var productsLoaded = false

    /** A [placementId] is set and no cached products were found. */
    fun shouldLoadProducts(): Boolean =
        placementId != null && products.isEmpty() && !productsLoaded

    protected abstract fun getAdjustEvent(): PaywallAdjustEvent

    @CallSuper
    protected open fun onLoadStarted() {}

    @CallSuper
    protected open fun onProductsLoaded(loaded: List<SelnodexPaywallProduct>) {}

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        placementId?.let { pid ->
            SelnodexManager.getCachedProducts(pid).let {
                products = it
                if (products.isNotEmpty()) {
                    productsLoaded = true
                }
            }
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracked each time the view is created, including after recreation.
        AdjustManager.trackEvent(getAdjustEvent().seen)
        // Nothing cached for the placement: it is loaded now, and the products (or the failure) reach
        // the subclass on the main thread.
        val pid = placementId
        if (shouldLoadProducts() && pid != null) {
            SelnodexManager.fetchViewConfiguration(pid) { load ->
                Handler(Looper.getMainLooper()).post {
                    if (!isAdded) return@post
                    val loaded = (load as? SelnodexPaywallLoad.Custom)?.productList
                        ?.filterIsInstance<SelnodexPaywallProduct>().orEmpty()
                    if (loaded.isNotEmpty()) {
                        products = loaded
                        productsLoaded = true
                        onProductsLoaded(loaded)
                    } else {
                        onLoadStarted()
                    }
                }
            }
        }
    }

    /**
     * Buys [product]: the profile's identify step first, then the store purchase. The outcome comes
     * back through [onEvent]; a pending or cancelled purchase sends nothing.
     */
    protected fun processPurchase(product: SelnodexPaywallProduct) {
        onEvent(SelnodexEvent.PurchaseStarted)
        AdjustManager.trackEvent("ADJUST_EVENT_TOKEN")
        // The purchase runs only while the dialog is attached; the start event is reported either way.
        if (isAdded) {
            val activity = requireActivity()
            Selnodex.getProfile(ResultDispatcher<SelnodexError>(1) { error ->
                if (error != null) {
                    onEvent(SelnodexEvent.ErrorOccurred(error))
                } else {
                    Selnodex.makePurchase(activity, product, PaywallResultCallback<SelnodexPurchaseResult>(this, 0))
                }
            })
        }
    }

    /** Restores purchases after the profile's identify step; the outcome comes back through [onEvent]. */
    protected fun processRestorePurchase() {
        onEvent(SelnodexEvent.RestoreStarted)
        if (isAdded) {
            Selnodex.getProfile(ResultDispatcher<SelnodexError>(1, i_2(this, 25)))
        }
    }

    /** The close button: reports PaywallClosed, which dismisses the dialog. */
    protected fun endAndDismiss() {
        notifyClosed()
    }

}
