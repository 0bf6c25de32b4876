// Stand-in for the Selnodex paywall SDK's UI part (com.selnodex.ui, served by no registry): a plain paywall
// view (title, one button per product with its price and period, restore, close) that reports to the
// listener what the SDK's view reports. Purchase and restore go through Selnodex and so answer unpaid.
package com.selnodex.ui

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.ui.listeners.SelnodexUiEventListener
import com.selnodex.utils.SelnodexResult

class SelnodexPaywallView(context: Context) : LinearLayout(context) {
    private var listener: SelnodexUiEventListener? = null

    init {
        orientation = VERTICAL
    }

    fun showPaywall(
        viewConfiguration: SelnodexUI.LocalizedViewConfiguration,
        products: List<SelnodexPaywallProduct>?,
        eventListener: SelnodexUiEventListener,
    ) {
        listener = eventListener
        removeAllViews()
        addView(TextView(context).apply { text = viewConfiguration.title })
        if (products != null) {
            addProducts(products)
        } else {
            Selnodex.getPaywallProducts(viewConfiguration.paywall) { result ->
                when (result) {
                    is SelnodexResult.Success -> addProducts(result.value)
                    is SelnodexResult.Error -> eventListener.onLoadingProductsFailure(result.error, context)
                }
            }
        }
    }

    private fun addProducts(products: List<SelnodexPaywallProduct>) {
        val eventListener = listener ?: return
        products.forEach { product ->
            val period = product.subscriptionDetails?.subscriptionPeriod?.unit?.name?.lowercase().orEmpty()
            addView(Button(context).apply {
                text = "${product.localizedTitle} ${product.price.localizedString} / $period"
                setOnClickListener { purchase(product, eventListener) }
            })
        }
        addView(Button(context).apply {
            text = "Restore"
            setOnClickListener { restore(eventListener) }
        })
        addView(Button(context).apply {
            text = "Close"
            setOnClickListener { eventListener.onActionPerformed(SelnodexUI.Action.Close, context) }
        })
    }

    private fun purchase(product: SelnodexPaywallProduct, eventListener: SelnodexUiEventListener) {
        val activity = context as? Activity ?: return
        eventListener.onPurchaseStarted(product, context)
        Selnodex.makePurchase(activity, product) { result ->
            when (result) {
                is SelnodexResult.Success -> eventListener.onPurchaseFinished(result.value, product, context)
                is SelnodexResult.Error -> eventListener.onPurchaseFailure(result.error, product, context)
            }
        }
    }

    private fun restore(eventListener: SelnodexUiEventListener) {
        eventListener.onRestoreStarted(context)
        Selnodex.restorePurchases { result ->
            when (result) {
                is SelnodexResult.Success -> eventListener.onRestoreSuccess(result.value, context)
                is SelnodexResult.Error -> eventListener.onRestoreFailure(result.error, context)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        listener?.onPaywallShown(context)
    }
}
