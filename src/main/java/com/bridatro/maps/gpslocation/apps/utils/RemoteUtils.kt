/*
 * Supplies default remote configuration values: ad-network SDK key and zone identifiers, ad
 * feature switches, paywall and onboarding settings, and periodic notification texts. The values
 * mix Boolean switches, Int counts or periods, and String identifiers or texts, so whoever reads
 * an entry must cast it to the type its key expects. The read-only map is built once, when the
 * object is first accessed.
 */
package com.bridatro.maps.gpslocation.apps.utils

object RemoteUtils {

    val defaultRemoteConfig: Map<String, Any> = mapOf(
        "app_applovin_sdk_key" to "YOUR_APPLOVIN_SDK_KEY",
        "app_applovin_open_zone_id" to "YOUR_APPLOVIN_OPEN_ZONE_ID",
        "app_applovin_inters_zone_id" to "YOUR_APPLOVIN_INTERS_ZONE_ID",
        "app_applovin_native_120_zone_id" to "YOUR_APPLOVIN_NATIVE_120_ZONE_ID",
        "app_applovin_native_180_zone_id" to "YOUR_APPLOVIN_NATIVE_180_ZONE_ID",
        "app_applovin_rewarded_zone_id" to "YOUR_APPLOVIN_REWARDED_ZONE_ID",
        "app_open_enabled" to true,
        "app_tutorial_inters_enabled" to true,
        "app_menu_click_inters_enabled" to true,
        "app_rewarded_enabled" to true,
        "app_native_120_enabled" to true,
        "app_native_180_enabled" to true,
        "on_resume_screen_enabled" to true,
        "frequency_inters_key" to 3,
        "show_exit_after_inters_enabled" to true,
        "paywall_enable" to true,
        "paywall_splash_activate_session" to 2,
        "paywall_onboarding_activate_session" to 2,
        "onboarding_frequency" to "always",
        "notif_permission" to "home",
        "notification_permission_nth_home_seen" to 3,

        "remote_notification_enabled" to true,
        "notif_periodic_day_period" to 1,
        "notif_periodic_enabled" to true,
        "notif_periodic_title" to "Speed Check! \uD83D\uDE97",
        "notif_periodic_text" to "Eyes ahead! \uD83D\uDCE1 Tracking speed & radar."
    )
}
