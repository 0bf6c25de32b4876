/*
 * Shows a two-plan subscription paywall, yearly and weekly, on top of the inherited paywall
 * dialog, and fills its prices from the inherited products list. onViewCreated starts a pulsing
 * promo animation and wires the buttons. If products still need loading, it shows a shimmer
 * loading state guarded by a 5-second main-thread timeout. The load callbacks and the timeout all
 * end in selectPlan or showPricesUnavailable, which fill the three price views or replace them
 * with dashes. selectPlan sets selectedProduct, the timeout sets timedOut, and selectPlan reads
 * timedOut to choose between shimmer and dashes.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.selnodex.models.SelnodexEligibility
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPeriodUnit
import com.github.selnodex.CommonPaywallDialog
import com.github.selnodex.PaywallAdjustEvent
import com.github.selnodex.currencySymbolOf
import com.github.cyvirel.adjust.AdjustManager
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.github.cyvirel.utils.shimmer.ShimmerGradientDrawable
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.databinding.DialogCustomPaywallBinding
import com.bridatro.maps.gpslocation.apps.utils.Utils
import java.math.BigDecimal
import java.math.RoundingMode

class CustomPaywallDialog : CommonPaywallDialog() {

    /**
     * Assigned in onCreateView, so any method that touches it before the view is inflated throws.
     */
    private lateinit var binding: DialogCustomPaywallBinding
    @JvmField internal var selectedProduct: SelnodexPaywallProduct? = null
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread and may touch views
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds at most one pending timeout, so cancelTimeout can remove it before a new one is posted
     * or the view is destroyed.
     */
    private var timeoutRunnable: Runnable? = null
    /**
     * Once true, selectPlan shows dashes for an empty product list instead of going back into the
     * loading state.
     */
    @JvmField internal var timedOut = false
    
    private val paywallAdjustEvent = PaywallAdjustEvent()

    override fun getAdjustEvent(): PaywallAdjustEvent {
        return paywallAdjustEvent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCustomPaywallBinding.inflate(inflater, container, false)
        return binding.root
    }

    private var promoPulse: List<ObjectAnimator> = emptyList()

    /**
     * Cancels the pending timeout so it can't touch the binding after the view is gone.
     * setLoading(false) stops any shimmer drawables, and the infinite animators are cancelled
     * because they would otherwise keep running.
     */
    override fun onDestroyView() {
        cancelTimeout()
        setLoading(false)
        promoPulse.forEach { it.cancel() }
        promoPulse = emptyList()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context == null) return
        
        AdjustManager.trackEvent("bfuuhu")

        Utils.setTextAndColor(binding.title, R.string.detect_radars_early, ContextShare.currentContext.getColor(R.color.app_color_secondary))
        binding.restore.paintFlags = binding.restore.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Both axes grow to 110% over 1500 ms and reverse forever, so one full pulse takes 3
        // seconds.
        val scaleX = ObjectAnimator.ofFloat(binding.promoText, "scaleX", 1f, 1.1f)
        val scaleY = ObjectAnimator.ofFloat(binding.promoText, "scaleY", 1f, 1.1f)
        scaleX.apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            start()
        }
        scaleY.apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            start()
        }
        promoPulse = listOf(scaleX, scaleY)

        setStaticLabels()

        // The buttons' steps are the Java PaywallButtonClickListener's (buy, close, the two plans,
        // restore); its buy also closes the paywall when no plan can be bought.
        binding.buttonContinue.setTouchClickListener(
            callback = PaywallButtonClickListener(this, 0),
            eventName = null
        )

        binding.close.setOnClickListener(PaywallButtonClickListener(this, 1))

        binding.productYearly.setTouchClickListener(
            callback = PaywallButtonClickListener(this, 2),
            eventName = "paywall_product_yearly"
        )

        binding.productWeekly.setTouchClickListener(
            callback = PaywallButtonClickListener(this, 3),
            eventName = "paywall_product_weekly"
        )

        binding.restore.setTouchClickListener(
            callback = PaywallButtonClickListener(this, 4),
            eventName = "paywall_restore_purchase"
        )

        // Any earlier timeout is cancelled before a new one is armed, so only one can be pending.
        // selectPlan(0) then finds the list empty with timedOut false, keeps the shimmer and
        // returns early.
        if (shouldLoadProducts()) {
            cancelTimeout()
            timedOut = false
            // Stop showing the loading state if products don't arrive within 5 seconds
            Runnable {
                timedOut = true
                // If a product was already chosen, the timeout only sets the flag and leaves the
                // prices as they are.
                if (selectedProduct == null) {
                    setLoading(false)
                    showPricesUnavailable()
                }
            }.also {
                timeoutRunnable = it
                handler.postDelayed(it, 5000L)
            }
            setLoading(true)
            selectPlan(0)
            return
        } else if (products.isEmpty()) {
            selectedProduct = null
        }

        selectPlan(0)
    }

    /**
     * Stops the timeout and shows dashes straight away rather than a shimmer.
     */
    override fun onLoadStarted() {
        cancelTimeout()
        setLoading(false)
        showPricesUnavailable()
    }

    /**
     * Recomputes from the inherited products list, not the argument, and always resets the
     * selection to the yearly plan.
     */
    override fun onProductsLoaded(products: List<SelnodexPaywallProduct>) {
        cancelTimeout()
        timedOut = false
        setLoading(false)
        selectPlan(0)
    }

    /**
     * Also called by setLoading and showPricesUnavailable, so the plan titles stay visible while
     * the prices are hidden or dashed.
     */
    private fun setStaticLabels() {
        binding.yearlyTitle.text = getString(com.github.cyvirel.utils.R.string.adh_yearly)
        binding.yearlyPerText.text = getString(com.github.cyvirel.utils.R.string.adh_per_week)
        binding.weeklyTitle.text = getString(com.github.cyvirel.utils.R.string.adh_weekly)
    }

    private fun cancelTimeout() {
        timeoutRunnable?.let {
            handler.removeCallbacks(it)
        }
        timeoutRunnable = null
    }

    /**
     * Undoes setLoading(true). Only a shimmer background is removed, so any other background is
     * kept, and the text colour is restored because loading had made it transparent.
     */
    private fun resetPriceViews() {
        getPriceViews().forEach { view ->
            if (view.background is ShimmerGradientDrawable) {
                (view.background as? ShimmerGradientDrawable)?.stopAnimation()
                view.background = null
            }
            view.minWidth = 0
            view.setTextColor(
                if (view.id == R.id.yearly_just_per_year) 
                    Color.parseColor("#CFFFFFFF") 
                else 
                    view.context.getColor(R.color.white)
            )
        }
    }

    private fun getPriceViews(): List<TextView> {
        return listOf(binding.yearlyPerPrice, binding.yearlyJustPerYear, binding.weeklyPerPrice)
    }

    /**
     * Index 0 highlights yearly and 1 highlights weekly. Any other index changes no highlight, yet
     * would still select the weekly product further down.
     */
    fun selectPlan(index: Int) {
        when (index) {
            0 -> {
                binding.productYearly.setBackgroundResource(R.drawable.paywall_selected_bg)
                binding.productWeekly.setBackgroundResource(R.drawable.paywall_unselected_bg)
            }
            1 -> {
                binding.productWeekly.setBackgroundResource(R.drawable.paywall_selected_bg)
                binding.productYearly.setBackgroundResource(R.drawable.paywall_unselected_bg)
            }
        }

        // A missing context also lands here, so getString and getColor are never reached without
        // one.
        if (products.isEmpty() || context == null) {
            selectedProduct = null
            if (shouldLoadProducts() && !timedOut) {
                setLoading(true)
            } else {
                showPricesUnavailable()
            }
            return
        }

        setLoading(false)

        // Each plan is the first product with the matching period whose introductory-offer
        // eligibility is INELIGIBLE. Other products are ignored.
        val yearlyProduct = products.firstOrNull {
            it.subscriptionDetails?.subscriptionPeriod?.unit == SelnodexPeriodUnit.YEAR &&
                    it.subscriptionDetails?.introductoryOfferEligibility == SelnodexEligibility.INELIGIBLE
        }
        
        val weeklyProduct = products.firstOrNull {
            it.subscriptionDetails?.subscriptionPeriod?.unit == SelnodexPeriodUnit.WEEK &&
                    it.subscriptionDetails?.introductoryOfferEligibility == SelnodexEligibility.INELIGIBLE
        }

        // Both plans must be found; with only one of them, nothing can be selected and every price
        // becomes a dash.
        if (yearlyProduct == null || weeklyProduct == null) {
            selectedProduct = null
            showPricesUnavailable()
            return
        }

        selectedProduct = if (index == 0) yearlyProduct else weeklyProduct

        binding.yearlyTitle.text = getString(com.github.cyvirel.utils.R.string.adh_yearly)
        binding.yearlyPerText.text = getString(com.github.cyvirel.utils.R.string.adh_per_week)
        
        // The weekly equivalent is the yearly price over 52, rounded half-up to two places. For
        // example, 39.99 / 52 = 0.769…, shown as 0.77.
        val yearlyWeeklyAmount = yearlyProduct.price.amount.divide(BigDecimal(52), 2, RoundingMode.HALF_UP)
        binding.yearlyPerPrice.text = "${yearlyProduct.currencySymbolOf()}$yearlyWeeklyAmount"
        
        val yearlyYearAmount = yearlyProduct.price.amount.divide(BigDecimal(1), 2, RoundingMode.HALF_UP)
        binding.yearlyJustPerYear.text = getString(com.github.cyvirel.utils.R.string.adh_just_per_year, yearlyProduct.currencySymbolOf(), yearlyYearAmount)

        // Fixed to two decimals, so 4.5 is shown as 4.50.
        val weeklyAmount = weeklyProduct.price.amount.setScale(2, RoundingMode.HALF_UP)
        binding.weeklyPerPrice.text = "${weeklyProduct.currencySymbolOf()}$weeklyAmount"
        binding.weeklyTitle.text = getString(com.github.cyvirel.utils.R.string.adh_weekly)
        
        // Both views are hidden on every priced render.
        binding.weeklyTrialBudge.isVisible = false
        binding.then.isVisible = false
        
        binding.buttonContinue.setText(getString(com.github.cyvirel.utils.R.string.adh_continue))
    }

    private fun setLoading(loading: Boolean) {
        val priceViews = getPriceViews()
        if (loading) {
            setStaticLabels()

            // The shimmer corner radius is 4 dp. At density 2.0 that is 8 px, and the minimum
            // widths become 240 px and 128 px.
            val density = resources.displayMetrics.density
            val shimmerRadius = 4 * density
            
            priceViews.forEach { view ->
                if (view.background is ShimmerGradientDrawable) {
                    (view.background as? ShimmerGradientDrawable)?.stopAnimation()
                    view.background = null
                }
                // The placeholder text is drawn transparent. It only gives the view a realistic
                // size for the shimmer box.
                view.text = if (view.id == R.id.yearly_just_per_year) "£00.00 per year" else "£00.00"
                view.setTextColor(Color.TRANSPARENT)
                view.minWidth = ((if (view.id == R.id.yearly_just_per_year) 120 else 64) * density).toInt()
                
                // Posted so that width and height are read after the new text and minWidth have
                // been laid out. Read synchronously, they could still be stale or zero.
                view.post {
                    Utils.applyShimmer(view, if (view.id == R.id.yearly_just_per_year) "#18FFFFFF" else "#33FFFFFF", shimmerRadius, view.width, view.height)
                }
            }
            // Blocks purchase while no price is known. Leaving the loading state re-enables the
            // button.
            binding.buttonContinue.isEnabled = false
        } else {
            resetPriceViews()
            binding.buttonContinue.isEnabled = true
        }
    }

    /**
     * Does not touch the continue button's enabled state, which stays as the last setLoading call
     * left it.
     */
    private fun showPricesUnavailable() {
        resetPriceViews()
        setStaticLabels()
        binding.yearlyPerPrice.text = "-"
        binding.yearlyJustPerYear.text = "-"
        binding.weeklyPerPrice.text = "-"
        binding.buttonContinue.setText(getString(com.github.cyvirel.utils.R.string.adh_continue))
    }
}
