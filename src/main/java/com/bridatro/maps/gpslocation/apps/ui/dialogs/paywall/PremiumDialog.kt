/*
 * Paywall dialog for one premium feature type. On creation it takes the image, title and
 * description from the PremiumConfig entry matching dialogType, then decides whether the single
 * action button offers a purchase or a rewarded ad. Each button gets a PremiumDialogClickListener
 * bound to this dialog with its own integer code, so what a tap does is decided in that listener.
 * show() returns without displaying for premium users and for type/placement pairs already flagged
 * as ad-watched.
 */
package com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.github.cyvirel.base.dialog.view.CommonDialog
import com.github.cyvirel.base.layout.IconType
import com.github.cyvirel.utils.extensions.setTouchClickListener
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.PremiumConfig
import com.bridatro.maps.gpslocation.apps.data.model.PremiumDialogType
import com.bridatro.maps.gpslocation.apps.databinding.DialogPremiumBinding
import com.bridatro.maps.gpslocation.apps.utils.RewardedManager
import java.util.Objects

/**
 * placementKey and dialogType together form the preference key read in show(). The onClose
 * parameter is private, so outside code reaches it only through defaultCallback.
 */
class PremiumDialog(
    activity: Activity,
    @JvmField val placementKey: String,
    @JvmField val dialogType: PremiumDialogType,
    @JvmField val onConfirm: () -> Unit = { },
    private val onClose: () -> Unit = { },
) : CommonDialog<DialogPremiumBinding>(activity, DialogPremiumBinding::inflate) {

    /** What a purchase or a granted reward runs (PremiumDialogCallback): the caller's onClose. */
    @JvmField val defaultCallback: () -> Unit = onClose

    // Chooses which label and listener code the action button gets.
    private enum class ButtonType { PREMIUM, REWARDED }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside touches don't dismiss it, so leaving depends on the button
        // listeners.
        setCancelable(false)

        // Strings are resolved through the shared application context
        val context: Context = ContextShare.getContext()

        // Each entry pairs a PremiumDialogType with its artwork and texts. The lookup below uses
        // first, so a dialogType with no entry here throws NoSuchElementException.
        val premiumItem = PremiumConfig(
            type = PremiumDialogType.RADAR,
            image = R.drawable.dialog_premium_radar_image,
            title = Objects.requireNonNull(context.getString(R.string.unlock_full_radar_coverage)),
            description = Objects.requireNonNull(context.getString(R.string.premium_give_protected))
        )

        val aiAssistantItem = PremiumConfig(
            type = PremiumDialogType.AI_ASSISTANT,
            image = R.drawable.dialog_premium_ai_image,
            title = Objects.requireNonNull(context.getString(R.string.unlock_ai_assistant)),
            description = Objects.requireNonNull(context.getString(R.string.premium_ai_assistant_desc))
        )

        val trafficFineItem = PremiumConfig(
            type = PremiumDialogType.TRAFFIC_FINE,
            image = R.drawable.dialog_premium_radar_fine_image,
            title = Objects.requireNonNull(context.getString(R.string.unlock_traffic_fine_detection)),
            description = Objects.requireNonNull(context.getString(R.string.premium_traffic_fine_desc))
        )

        val trafficGuideItem = PremiumConfig(
            type = PremiumDialogType.TRAFFIC_GUIDE,
            image = R.drawable.dialog_premium_traffic_guide_image,
            title = Objects.requireNonNull(context.getString(R.string.dialog_premium_traffic_guide)),
            description = Objects.requireNonNull(context.getString(R.string.explore_our_comprehensive_traffic_guides_to_enhance_your_driving_experience_and_stay_informed_about_road_regulations))
        )

        (listOf(premiumItem, aiAssistantItem, trafficFineItem, trafficGuideItem)
            .first { it.type == dialogType }).run {
                binding.image.setImageResource(image)
                binding.title.text = title
                binding.description.text = description
        }

        // The outer when maps type to button. AI_ASSISTANT always offers purchase and TRAFFIC_FINE
        // always offers a rewarded ad. Any other type offers the ad only when
        // RewardedManager.rewardedAd exists and isIntersLoaded() is true. For example, RADAR with
        // no ad object gives null == true, which is false, so the result is PREMIUM.
        when (when (dialogType) {
                PremiumDialogType.AI_ASSISTANT -> ButtonType.PREMIUM
                PremiumDialogType.TRAFFIC_FINE -> ButtonType.REWARDED
                else -> if (RewardedManager.rewardedAd?.isIntersLoaded() == true) ButtonType.REWARDED else ButtonType.PREMIUM
            }
        ) {
            ButtonType.PREMIUM -> {
                binding.button.setText(com.github.cyvirel.utils.R.string.adh_be_premium)
                binding.button.setTouchClickListener(
                    PremiumDialogClickListener(this, 1),
                    "premium_dialog_premium"
                )
            }

            ButtonType.REWARDED -> {
                binding.button.setText(com.github.cyvirel.utils.R.string.adh_watch_ads)
                // The rewarded label is set to 14sp, while the premium label keeps its default
                // size.
                binding.button.setTextSizeSp(14f)
                binding.button.setTouchClickListener(
                    PremiumDialogClickListener(this, 2),
                    "premium_dialog_rewarded"
                )
            }
        }

        // The close button is wired for every type with code 0, whichever action button was
        // chosen.
        binding.close.setTouchClickListener(
            PremiumDialogClickListener(this, 0),
            "premium_dialog_close"
        )
    }

    // Premium status is checked first, then the ad-watched flag; only when both are false does the
    // base show run. For example, dialogType RADAR with placementKey "home" reads
    // "ad_watched_radar_home" from Config preferences, which defaults to false.
    override fun show() {
        if (SubscriptionUtils.isPremium()) return
        // Skip the dialog once an ad has been watched for this type and placement
        val flags = LocalDatabase.get(
            key = "ad_watched_${dialogType.name.lowercase()}_$placementKey",
            defaultValue = DefaultValue.BooleanDefault(false),
            preferenceType = PreferenceType.Config,
        )
        // The stored value is cast to Boolean, so the key must hold a Boolean.
        if (flags as Boolean) return
        super.show()
    }

    // Dark status and navigation bar icons, matching NonPremiumSubscriptionDialog.
    override fun statusBarIconType(): IconType = IconType.DARK

    override fun navigationBarIconType(): IconType = IconType.DARK

}
