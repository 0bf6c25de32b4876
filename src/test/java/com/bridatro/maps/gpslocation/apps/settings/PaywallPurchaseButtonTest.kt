package com.bridatro.maps.gpslocation.apps.settings

import android.view.View
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.home.HomeKit
import com.bridatro.maps.gpslocation.apps.home.HomeKit.idle
import com.bridatro.maps.gpslocation.apps.home.HomeKit.tap
import com.bridatro.maps.gpslocation.apps.home.HomeKit.toolbarIcons
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.github.selnodex.CommonPaywallDialog
import com.selnodex.Selnodex
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The paywall's purchase button from the start (home's PRO icon): with the billing stand-in's unpaid answer the
 * user stays free and the paywall stays; when the test's own call has set a paid profile, the purchase makes the
 * user premium.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PaywallPurchaseButtonTest {
    /** Home, the PRO icon, the paywall with its products, the weekly plan picked, then Continue. */
    private fun buyWeekly(): CommonPaywallDialog {
        val activity = HomeKit.toHome()
        tap(toolbarIcons(activity).getValue("home_pro")); idle(500)
        val paywall = activity.supportFragmentManager.findFragmentByTag("paywall_dialog") as CommonPaywallDialog
        for (i in 0 until 20) if (paywall.products.isEmpty()) idle(500)
        assertTrue(paywall.products.isNotEmpty())
        tap(paywall.requireView().findViewById<View>(R.id.product_weekly))
        tap(paywall.requireView().findViewById<View>(R.id.buttonContinue)); idle(1000)
        return paywall
    }

    @Test
    fun unpaidStaysFree_paidByTheTestBecomesPremium() {
        val paywall = buyWeekly()
        assertFalse(SubscriptionUtils.isPremium())
        assertTrue(paywall.isAdded)
        // the test's own call pays; the next tap on Continue buys
        Selnodex.setPaidProfileForTesting("premium")
        tap(paywall.requireView().findViewById<View>(R.id.buttonContinue)); idle(1000)
        assertTrue(SubscriptionUtils.isPremium())
    }
}
