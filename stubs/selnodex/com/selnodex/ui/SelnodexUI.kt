// Stand-in for the Selnodex paywall SDK's UI part (com.selnodex.ui, served by no registry): the view
// configuration of a builder paywall (a placement of the local configuration with a view title) and the
// paywall view built from it.
package com.selnodex.ui

import android.app.Activity
import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexError
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.ui.listeners.SelnodexUiEventListener
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.TimeInterval
import android.os.Handler
import android.os.Looper

object SelnodexUI {

    class LocalizedViewConfiguration internal constructor(val paywall: SelnodexPaywall, val title: String)

    sealed class Action {
        object Close : Action()
    }

    @JvmStatic
    fun getViewConfiguration(
        paywall: SelnodexPaywall,
        loadTimeout: TimeInterval,
        callback: ResultCallback<LocalizedViewConfiguration>,
    ) {
        val title = paywall.title
        val result: SelnodexResult<LocalizedViewConfiguration> = when {
            !Selnodex.isActivated -> SelnodexResult.Error(
                SelnodexError(SelnodexErrorCode.SELNODEX_NOT_INITIALIZED, "Selnodex is not activated")
            )
            title == null -> SelnodexResult.Error(
                SelnodexError(SelnodexErrorCode.WRONG_PARAMETER, "Paywall ${paywall.name} has no view configuration")
            )
            else -> SelnodexResult.Success(LocalizedViewConfiguration(paywall, title))
        }
        Handler(Looper.getMainLooper()).post { callback.onResult(result) }
    }

    /** [products] null: the view loads the paywall's products itself. */
    @JvmStatic
    fun getPaywallView(
        activity: Activity,
        viewConfiguration: LocalizedViewConfiguration,
        products: List<SelnodexPaywallProduct>?,
        eventListener: SelnodexUiEventListener,
    ): SelnodexPaywallView = SelnodexPaywallView(activity).apply {
        showPaywall(viewConfiguration, products, eventListener)
    }
}
