/*
 * Builds the toolbar setup once per instance. If a ToolbarView is given, it hands ToolbarHelper
 * the default style and a title callback. It then registers every icon button, each with a viewId
 * and the navigation destination it belongs to. Subscription state is read only during
 * construction for the icons, so the premium or free icon set chosen then stays for this instance,
 * while bindTitle checks it again on every call. bindTitle runs through the listener passed to
 * ToolbarHelper and sets toolbar visibility, title size and subtitle for each destination.
 */
package com.bridatro.maps.gpslocation.apps.ui.toolbar

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import com.github.cyvirel.utils.extensions.hideView
import com.github.cyvirel.utils.extensions.showView
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.subscription.SubscriptionUtils
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity

class ToolbarManager(
    private val activity: MainActivity,
    private val toolbarView: ToolbarView?,
    private val navController: NavController,
) {
    private val deferred = lazy { {} }

    /**
     * Khởi tạo toolbar ban đầu.
     */
    init {
        // Without a ToolbarView only the style and title setup is skipped; the icon registrations
        // below still run either way.
        if (toolbarView != null) {
            // ToolbarView.applyDefaultStyle reads ToolbarHelper.defaultData for its background,
            // title color, title size and typeface, the same kinds of value passed here. The title
            // listener forwards each destination id, with the title view and the optional subtitle
            // view, to bindTitle.
            ToolbarHelper.setupToolbar(
                activity = activity,
                navController = navController,
                toolbarView = toolbarView,
                defaultData = ToolbarDefaultData(
                    background = R.drawable.bg_toolbar,
                    titleColor = R.color.white,
                    titleSize = 20f,
                    titleTypeface = Typeface.BOLD,
                ),
                titleBindListener = { destinationId, tvTitle, tvSubTitle ->
                    bindTitle(destinationId, tvTitle, tvSubTitle)
                }
            )
        }

        // Used only for the left app icon, in both the premium and free cases. The right icons
        // mostly pass 45 dp, and a registration with no options takes ToolbarHelper's own default.
        val iconSizeDp = 50

        // The update-check button is registered for home whatever the subscription state, and it
        // passes the NavController to the activity's checkForUpdate.
        ToolbarHelper.addRightIconButton(
            viewId = "home_check_update", destinationId = R.id.mainFragment,
            iconRes = R.drawable.toolbar_check_update,
            options = ToolbarIconOptions(iconSizeDp = 45),
            onClick = { activity.checkForUpdate(navController) }
        )
        // The pro button needs both a free user and the remote config value paywall_enable, which
        // is read with false as its default.
        if (!SubscriptionUtils.isPremium()) {
            if (SubscriptionUtils.isPremium().not() && RemoteConfigUtils.getInstance().getBoolean(
                    "paywall_enable", false
                )
            ) {
                ToolbarHelper.addRightIconButton(
                    viewId = "home_pro",
                    destinationId = R.id.mainFragment,
                    iconRes = R.drawable.icon_home_pro,
                    options = ToolbarIconOptions(iconSizeDp = 45),
                    onClick = {
                        activity.openPremiumScreen("home_toolbar_${System.currentTimeMillis() / 1000}")
                    }
                )
            }

        }

        // Premium and free users get different app icon drawables, and only the premium one adds
        // an 8 dp end margin. Both open the location finder.
        if (SubscriptionUtils.isPremium()) {
            ToolbarHelper.addLeftIconButton(
                viewId = "home_app_icon_pre", destinationId = R.id.mainFragment,
                iconRes = R.drawable.icon_home_app_pre,
                options = ToolbarIconOptions(iconSizeDp = iconSizeDp, marginEndDp = 8),
                onClick = { navController.navigate(R.id.locationFinderFragment) }
            )
        } else {
            ToolbarHelper.addLeftIconButton(
                viewId = "home_app_icon", destinationId = R.id.mainFragment,
                iconRes = R.drawable.icon_home_app,
                options = ToolbarIconOptions(iconSizeDp = iconSizeDp),
                onClick = { navController.navigate(R.id.locationFinderFragment) }
            )
        }
        // Both branches register the same three viewIds with the same destinations and targets,
        // and differ only in drawables and sizing. The premium settings icons pass no options,
        // while the free ones pass 45 dp; radar history is the same in both.
        if (SubscriptionUtils.isPremium()) {
            ToolbarHelper.addRightIconButton(
                viewId = "home_settings", destinationId = R.id.mainFragment,
                iconRes = R.drawable.icon_home_setting_pre,
                onClick = { navController.navigate(R.id.settingsFragment) }
            )
            ToolbarHelper.addRightIconButton(
                viewId = "radar_history", destinationId = R.id.radarFragment,
                iconRes = R.drawable.ic_history,
                options = ToolbarIconOptions(iconSizeDp = 45),
                onClick = { navController.navigate(R.id.radarHistoryFragment) }
            )
            ToolbarHelper.addRightIconButton(
                viewId = "radar_settings", destinationId = R.id.radarFragment,
                iconRes = R.drawable.icon_home_setting_pre,
                onClick = { navController.navigate(R.id.radarSettingsFragment) }
            )
        } else {
            ToolbarHelper.addRightIconButton(
                viewId = "home_settings", destinationId = R.id.mainFragment,
                iconRes = R.drawable.icon_home_setting,
                options = ToolbarIconOptions(iconSizeDp = 45),
                onClick = { navController.navigate(R.id.settingsFragment) }
            )
            ToolbarHelper.addRightIconButton(
                viewId = "radar_history", destinationId = R.id.radarFragment,
                iconRes = R.drawable.ic_history,
                options = ToolbarIconOptions(iconSizeDp = 45),
                onClick = { navController.navigate(R.id.radarHistoryFragment) }
            )
            ToolbarHelper.addRightIconButton(
                viewId = "radar_settings", destinationId = R.id.radarFragment,
                iconRes = R.drawable.icon_home_setting,
                options = ToolbarIconOptions(iconSizeDp = 45),
                onClick = { navController.navigate(R.id.radarSettingsFragment) }
            )
        }
        // From here each remaining destination gets its own back button, registered whatever the
        // subscription state. All of them call navigateUp except radar_maps_back.
        ToolbarHelper.addLeftIconButton(
            viewId = "fragment_static_maps_back",
            destinationId = R.id.staticMapsFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "location_finder_back",
            destinationId = R.id.locationFinderFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "settings_back",
            destinationId = R.id.settingsFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "radar_back",
            destinationId = R.id.radarFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "radar_history_back",
            destinationId = R.id.radarHistoryFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        // Back on the radar map calls navigate to the radar history destination rather than
        // navigateUp. navigate pushes that destination as a new back stack entry instead of
        // popping the current one.
        ToolbarHelper.addLeftIconButton(
            viewId = "radar_maps_back",
            destinationId = R.id.radarMapsFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigate(R.id.radarHistoryFragment) }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "radar_settings_back",
            destinationId = R.id.radarSettingsFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "hud_list_back",
            destinationId = R.id.hudListFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "hud_style1_back",
            destinationId = R.id.hudStyle1Fragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "hud_style2_back",
            destinationId = R.id.hudStyle2Fragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "hud_style3_back",
            destinationId = R.id.hudStyle3Fragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "traffic_guide_back",
            destinationId = R.id.trafficGuideFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "traffic_guide_detail_back",
            destinationId = R.id.trafficGuideDetailFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "explore_nations_back",
            destinationId = R.id.exploreNationsFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "explore_nations_detail_back",
            destinationId = R.id.exploreNationsDetailFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "nearby_back",
            destinationId = R.id.nearbyFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "nearby_detail_back",
            destinationId = R.id.nearbyMapFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "traffic_fine_help_back",
            destinationId = R.id.trafficFineHelpFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "traffic_fine_help_list_back",
            destinationId = R.id.trafficFineHelpListFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "traffic_fine_help_detail_back",
            destinationId = R.id.trafficFineHelpDetailFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "traffic_fine_help_description_back",
            destinationId = R.id.trafficFineHelpDescriptionFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "ai_assistant_back",
            destinationId = R.id.AIAssistantFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )

        // The video list and video detail back buttons use radar_ viewIds, while their
        // destinations are videosFragment and videosDetailFragment.
        ToolbarHelper.addLeftIconButton(
            viewId = "radar_video_back",
            destinationId = R.id.videosFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
        ToolbarHelper.addLeftIconButton(
            viewId = "radar_video_detail_back",
            destinationId = R.id.videosDetailFragment,
            iconRes = R.drawable.ic_back,
            onClick = { navController.navigateUp() }
        )
    }

    /**
     * The title binder (its body is merged into androidx.compose.foundation.text.selection.t case
     * 10, which can't compile): on home the toolbar shows and, for premium users, greets with the
     * profile name over a "Premium" subtitle; the HUD styles and the radar map hide the toolbar.
     * Not here yet: the like count request (LikeRepository.getMyLikeCount into ActionDispatcher
     * case 6, both not compiled) and the home title click (androidx.navigation.e case 19, missing).
     */
    private fun bindTitle(destinationId: Int?, tvTitle: TextView, tvSubTitle: TextView?) {
        // A null destination id matches no branch and falls into else, which shows the toolbar
        // with the plain title style.
        when (destinationId) {
            R.id.mainFragment -> {
                // Showing the toolbar again matters because the HUD and radar map branch hides it,
                // and every other branch here shows it.
                toolbarView?.showView()
                // When the subtitle view is null, home keeps whatever title size and subtitle
                // state the previous bind left.
                if (tvSubTitle != null) {
                    if (SubscriptionUtils.isPremium()) {
                        // Premium home swaps the usual sizes: a 14 sp title sits above a 20 sp
                        // subtitle, so the Premium label is larger than the greeting.
                        tvTitle.textSize = 14f
                        tvSubTitle.textSize = 20f
                        tvSubTitle.visibility = View.VISIBLE
                        // The name is read on every home bind, so a changed profile name appears
                        // the next time home is bound.
                        val profileName = LocalDatabase.get("settings_profile_name", DefaultValue.NullDefault, PreferenceType.Config)
                        // A null or empty profile name falls back to the plain app title.
                        ToolbarHelper.setTitle(
                            if (!profileName.isNullOrEmpty()) activity.getString(R.string.hello, profileName)
                            else activity.getString(R.string.app_name_toolbar)
                        )
                        // The subtitle is the literal text Premium rather than a string resource.
                        ToolbarHelper.setSubTitle("Premium")
                    } else {
                        // Free users on home get a hidden subtitle and the standard 20 sp title,
                        // which undoes a premium layout left by an earlier bind.
                        tvSubTitle.visibility = View.GONE
                        tvTitle.textSize = 20f
                    }
                }
            }
            // These four screens hide the whole toolbar and leave the title views untouched. The
            // next bind to any other destination shows the toolbar again.
            R.id.hudStyle1Fragment, R.id.hudStyle2Fragment, R.id.hudStyle3Fragment, R.id.radarMapsFragment ->
                toolbarView?.hideView()
            // The help description screen only changes the title size.
            R.id.trafficFineHelpDescriptionFragment -> {
                // Subtitle visibility and any title click listener stay as the previous
                // destination set them.
                toolbarView?.showView()
                tvTitle.textSize = 16f
            }
            else -> {
                toolbarView?.showView()
                // Clearing the listener stops a title click handler set on an earlier destination
                // from firing here. The size and subtitle resets below undo the premium home
                // layout.
                tvTitle.setOnClickListener(null)
                tvTitle.textSize = 20f
                tvSubTitle?.visibility = View.GONE
            }
        }
    }
}
