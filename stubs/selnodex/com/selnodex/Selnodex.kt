// Stand-in for the Selnodex paywall and subscription SDK (com.selnodex, served by no registry). Billing is
// not rebuilt and nothing leaves the process: activate() keeps the settings (any non-blank key; no key is
// checked), the profile has a generated id kept in the app's preferences and NO access level, paywalls and
// products come from the local configuration in SelnodexLocalStore, a purchase fails with
// BILLING_UNAVAILABLE and a restore with NO_PURCHASES_TO_RESTORE. Only a test's own call to
// setPaidProfileForTesting gives the profile an active access level. Every answer is posted to the main
// thread, as the SDK does; calls before activate() answer SELNODEX_NOT_INITIALIZED.
package com.selnodex

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.selnodex.errors.SelnodexError
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.models.SelnodexConfig
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexProfileParameters
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.utils.ErrorCallback
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexLogHandler
import com.selnodex.utils.SelnodexLogLevel
import com.selnodex.utils.SelnodexResult
import java.util.UUID

object Selnodex {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val lock = Any()

    private var config: SelnodexConfig? = null
    private var profileId: String? = null
    private var customerUserId: String? = null
    private var logHandler: SelnodexLogHandler? = null
    private val customAttributes = linkedMapOf<String, String>()
    private val integrationIdentifiers = linkedMapOf<String, String>()
    private val attributions = linkedMapOf<String, Any>()

    /** Set only by a test: the access level the profile then holds as active. */
    private var paidAccessLevelForTesting: String? = null

    @JvmStatic
    fun activate(context: Context, config: SelnodexConfig) {
        if (config.publicSdkKey.isBlank()) {
            log(SelnodexLogLevel.ERROR, "activate: the public SDK key is blank, not activated")
            return
        }
        val prefs = context.applicationContext.getSharedPreferences("selnodex_stand_in", Context.MODE_PRIVATE)
        val id = prefs.getString("profile_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("profile_id", it).apply()
        }
        synchronized(lock) {
            this.config = config
            profileId = id
            customerUserId = config.customerUserId?.takeIf { it.isNotBlank() }
        }
        log(SelnodexLogLevel.INFO, "activated (observer mode ${config.observerMode}), profile $id")
    }

    @JvmStatic
    fun setLogHandler(handler: SelnodexLogHandler) {
        logHandler = handler
    }

    @JvmStatic
    fun getProfile(callback: ResultCallback<SelnodexProfile>) {
        val error = notActivated()
        post { callback.onResult(if (error != null) SelnodexResult.Error(error) else SelnodexResult.Success(profile())) }
    }

    @JvmStatic
    fun identify(customerUserId: String, callback: ErrorCallback) {
        val error = notActivated() ?: if (customerUserId.isBlank()) {
            SelnodexError(SelnodexErrorCode.WRONG_PARAMETER, "customerUserId is blank")
        } else null
        if (error == null) synchronized(lock) { this.customerUserId = customerUserId }
        post { callback.onResult(error) }
    }

    @JvmStatic
    fun updateProfile(params: SelnodexProfileParameters, callback: ErrorCallback) {
        val error = notActivated()
        if (error == null) synchronized(lock) { customAttributes.putAll(params.customAttributes) }
        post { callback.onResult(error) }
    }

    @JvmStatic
    fun setIntegrationIdentifier(key: String, value: String, callback: ErrorCallback) {
        val error = notActivated()
        if (error == null) synchronized(lock) { integrationIdentifiers[key] = value }
        post { callback.onResult(error) }
    }

    @JvmStatic
    fun updateAttribution(attribution: Any, source: String, callback: ErrorCallback) {
        val error = notActivated()
        if (error == null) synchronized(lock) { attributions[source] = attribution }
        post { callback.onResult(error) }
    }

    @JvmStatic
    fun getPaywall(placementId: String, locale: String?, callback: ResultCallback<SelnodexPaywall>) {
        val error = notActivated()
        val paywall = if (error == null) synchronized(lock) { SelnodexLocalStore.paywall(placementId, locale ?: "en") } else null
        val result: SelnodexResult<SelnodexPaywall> = when {
            error != null -> SelnodexResult.Error(error)
            paywall == null -> SelnodexResult.Error(
                SelnodexError(SelnodexErrorCode.BAD_REQUEST, "No paywall for placement $placementId")
            )
            else -> SelnodexResult.Success(paywall)
        }
        post { callback.onResult(result) }
    }

    @JvmStatic
    fun getPaywallProducts(paywall: SelnodexPaywall, callback: ResultCallback<List<SelnodexPaywallProduct>>) {
        val error = notActivated()
        val products = if (error == null) SelnodexLocalStore.products(paywall) else emptyList()
        val result: SelnodexResult<List<SelnodexPaywallProduct>> = when {
            error != null -> SelnodexResult.Error(error)
            products.isEmpty() -> SelnodexResult.Error(
                SelnodexError(SelnodexErrorCode.NO_PRODUCT_IDS_FOUND, "No products for paywall ${paywall.name}")
            )
            else -> SelnodexResult.Success(products)
        }
        post { callback.onResult(result) }
    }

    /**
     * No store is reachable here, so a purchase never goes through, unless a test set a paid profile
     * (then it answers with that profile, as restore does).
     */
    @JvmStatic
    fun makePurchase(
        activity: Activity,
        product: SelnodexPaywallProduct,
        callback: ResultCallback<SelnodexPurchaseResult>,
    ) {
        val paid = synchronized(lock) { paidAccessLevelForTesting != null }
        if (notActivated() == null && paid) {
            log(SelnodexLogLevel.INFO, "makePurchase ${product.vendorProductId}: paid (set by a test)")
            val result: SelnodexResult<SelnodexPurchaseResult> = SelnodexResult.Success(SelnodexPurchaseResult.Success(profile()))
            post { callback.onResult(result) }
            return
        }
        val error = notActivated() ?: SelnodexError(
            SelnodexErrorCode.BILLING_UNAVAILABLE,
            "Google Play Billing is not available here; ${product.vendorProductId} was not bought"
        )
        log(SelnodexLogLevel.INFO, "makePurchase ${product.vendorProductId}: ${error.message}")
        post { callback.onResult(SelnodexResult.Error(error)) }
    }

    /** Nothing was ever bought here, so there is nothing to restore unless a test set a paid profile. */
    @JvmStatic
    fun restorePurchases(callback: ResultCallback<SelnodexProfile>) {
        val error = notActivated()
        val paid = synchronized(lock) { paidAccessLevelForTesting != null }
        val result: SelnodexResult<SelnodexProfile> = when {
            error != null -> SelnodexResult.Error(error)
            paid -> SelnodexResult.Success(profile())
            else -> SelnodexResult.Error(
                SelnodexError(SelnodexErrorCode.NO_PURCHASES_TO_RESTORE, "No purchases to restore")
            )
        }
        post { callback.onResult(result) }
    }

    /** Test hook: the profile then holds [accessLevelId] as an active access level. */
    @VisibleForTesting
    @JvmStatic
    fun setPaidProfileForTesting(accessLevelId: String) {
        synchronized(lock) { paidAccessLevelForTesting = accessLevelId }
    }

    /**
     * Test hook: what the dashboard (the paywall's remote configuration) says for [placementId]: a builder
     * paywall drawn by the SDK's view with [viewTitle], or (null) a paywall of products only.
     */
    @VisibleForTesting
    @JvmStatic
    fun setPaywallViewForTesting(placementId: String, viewTitle: String?) {
        synchronized(lock) { SelnodexLocalStore.setView(placementId, viewTitle) }
    }

    /** Test hook: back to a fresh process (not activated, unpaid, nothing recorded). */
    @VisibleForTesting
    @JvmStatic
    fun resetForTesting() {
        synchronized(lock) {
            config = null
            profileId = null
            customerUserId = null
            paidAccessLevelForTesting = null
            SelnodexLocalStore.reset()
            customAttributes.clear()
            integrationIdentifiers.clear()
            attributions.clear()
        }
    }

    @VisibleForTesting
    @JvmStatic
    fun integrationIdentifier(key: String): String? = synchronized(lock) { integrationIdentifiers[key] }

    @VisibleForTesting
    @JvmStatic
    fun customAttribute(key: String): String? = synchronized(lock) { customAttributes[key] }

    internal val isActivated: Boolean get() = synchronized(lock) { config != null }

    private fun profile(): SelnodexProfile = synchronized(lock) {
        val paid = paidAccessLevelForTesting
        SelnodexProfile(
            profileId = profileId.orEmpty(),
            customerUserId = customerUserId,
            accessLevels = if (paid == null) emptyMap()
            else mapOf(paid to SelnodexProfile.AccessLevel(paid, isActive = true, vendorProductId = null)),
        )
    }

    private fun notActivated(): SelnodexError? =
        if (isActivated) null
        else SelnodexError(SelnodexErrorCode.SELNODEX_NOT_INITIALIZED, "Selnodex is not activated")

    private fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    internal fun log(level: SelnodexLogLevel, message: String) {
        val handler = logHandler
        if (handler != null) handler.onLogMessageReceived(level, message) else Log.d("Selnodex", message)
    }
}
