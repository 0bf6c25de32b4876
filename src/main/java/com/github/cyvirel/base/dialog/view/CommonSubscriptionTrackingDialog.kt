/*
 * Shows a subscription status dialog whose content depends on SubscriptionUtils.isPremium().
 * onCreate sets the app name, applies optional colors, backgrounds and text sizes from
 * SubscriptionTrackingDialogConfig, and wires the close button. It then switches to one of two
 * layouts inside the same binding. Premium users see thank-you text and an underlined link to
 * Google Play subscription management; other users see an upgrade message and a continue button
 * that closes the dialog and calls onPaywall. The dialog is dismissed automatically when a
 * lifecycle-aware host activity is destroyed.
 */
package com.github.cyvirel.base.dialog.view

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.github.cyvirel.base.databinding.CommonSubscriptionTrackingDialogBinding
import com.github.cyvirel.utils.R
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.github.cyvirel.utils.subscription.SubscriptionUtils

@Keep
class CommonSubscriptionTrackingDialog(
    private val activity: Activity,
    private val config: SubscriptionTrackingDialogConfig? = null,
    private val onPaywall: () -> Unit,
) : CommonDialog<CommonSubscriptionTrackingDialogBinding>(
    activity,
    { inflater -> CommonSubscriptionTrackingDialogBinding.inflate(inflater) }
) {

    // The observer is registered only when the activity is a LifecycleOwner. Other activities get
    // no automatic dismissal.
    init {
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (isShowing) {
                        dismiss()
                    }
                }
            })
        }
    }

    private fun setupGooglePlayLink() {
        // Starts an ACTION_VIEW intent for the Play Store subscriptions page from the dialog's
        // context; the system chooses which app handles the URL.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
        context.startActivity(intent)
    }

    // Shows the upgrade block and hides the premium block. These visibility changes are complete
    // on their own, so the non-premium layout never depends on the XML defaults.
    private fun setupNonPremiumDialog() {
        binding.noPremiumDescriptionText.text = activity.getString(R.string.adh_upgrade_premium_access_advantages)
        binding.noPremiumDescriptionText.visibility = View.VISIBLE
        binding.buttonContinue.visibility = View.VISIBLE
        binding.noPremiumDialog.visibility = View.VISIBLE
        binding.premiumDialog.visibility = View.GONE
        binding.buttonContinue.setTouchClickListener({
            dismiss()
            // The dialog is dismissed before onPaywall runs, so the paywall opens with this dialog
            // already gone.
            onPaywall()
        })
    }

    // Mirrors the non-premium setup with the visibilities reversed. It also replaces the three
    // description texts with premium messages.
    private fun setupPremiumDialog() {
        binding.noPremiumDescriptionText.visibility = View.GONE
        binding.descriptionText1.text = activity.getString(R.string.adh_you_are_premium_member)
        binding.descriptionText2.text = activity.getString(R.string.adh_we_thank_you_for_subscribing_to_our_service)
        binding.descriptionText3.text = activity.getString(R.string.adh_google_play_subscription_tracking)
        // OR-ing the underline flag keeps any paint flags that are already set, marking this line
        // as the clickable link.
        binding.descriptionText3.paintFlags = binding.descriptionText3.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.buttonContinue.visibility = View.GONE
        binding.noPremiumDialog.visibility = View.GONE
        binding.premiumDialog.visibility = View.VISIBLE
        binding.descriptionText3.setTouchClickListener({
            setupGooglePlayLink()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.appName.text = activity.applicationInfo.loadLabel(activity.packageManager).toString()
        // Every style option is applied only when its config value is non-null, so a null config
        // or field keeps the layout's own styling.
        config?.backgroundRes?.let { binding.dialogContainer.setBackgroundResource(it.toInt()) }
        config?.buttonBackgroundRes?.let { binding.buttonContinue.setBackgroundResource(it.toInt()) }
        config?.buttonTextColorRes?.let { binding.buttonContinue.setTextColor(activity.resources.getColor(it, null)) }
        config?.appNameTextSizeSp?.let { binding.appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
        config?.descriptionTextSizeSp?.let { binding.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
        config?.noPremiumDescriptionTextSizeSp?.let { binding.noPremiumDescriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
        config?.textColorRes?.let {
            // One color is applied to every text view. Lines two and three are also dimmed to 70%
            // opacity, so they read as secondary.
            val textColor = activity.resources.getColor(it.toInt(), null);
            binding.appName.setTextColor(textColor)
            binding.descriptionText.setTextColor(textColor)
            binding.noPremiumDescriptionText.setTextColor(textColor)
            binding.descriptionText1.setTextColor(textColor)
            binding.descriptionText2.setTextColor(textColor)
            binding.descriptionText2.alpha = 0.7f
            binding.descriptionText3.setTextColor(textColor)
            binding.descriptionText3.alpha = 0.7f
        }
        binding.closeButton.setTouchClickListener({
            dismiss()
        })
        // Premium status is read once, when the dialog is created. A change while it is open does
        // not switch the layout.
        if (SubscriptionUtils.isPremium()) {
            setupPremiumDialog()
        } else {
            setupNonPremiumDialog()
        }
    }
}
