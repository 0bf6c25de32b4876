package com.github.selnodex

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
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
    var placementId: String? = null
    var products: List<Any> = emptyList()

    /**
     * True only when the cache returned products, so shouldLoadProducts() stays true after an
     * empty cache hit.
     */
    private var productsLoaded = false

    /** A [placementId] is set and no cached products were found. */
    protected fun shouldLoadProducts(): Boolean =
        placementId != null && products.isEmpty() && !productsLoaded

    protected abstract fun getAdjustEvent(): PaywallAdjustEvent

    @CallSuper
    protected open fun onLoadStarted() {}

    @CallSuper
    protected open fun onProductsLoaded(loaded: List<*>) {}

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
    }

}
