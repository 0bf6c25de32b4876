/*
 * Names the keys looked up in remote config, each value being the lowercase form of its constant's
 * name. The keys fall into identifiers, per-format zone keys in three prefixed groups, and enable
 * flags. @Keep stops code shrinkers from removing or renaming the object.
 */
package com.github.cyvirel.utils.constants

import androidx.annotation.Keep

/**
 * Keys for Firebase RemoteConfig values.
 */
@Keep
object RemoteConstants {
    /**
     * The first two keys name app-level identifiers, and the next two are flags; the rest of this
     * group, like the two groups below, has one key each for native 120, native 180, native
     * banner, inters, open and rewarded.
     */
    const val APP_APPLOVIN_SDK_KEY = "app_applovin_sdk_key"
    const val ADMOST_APP_ID = "admost_app_id"
    const val APP_TUTORIAL_INTERS_ENABLED = "app_tutorial_inters_enabled"
    const val APP_MENU_CLICK_INTERS_ENABLED = "app_menu_click_inters_enabled"
    const val APP_APPLOVIN_NATIVE_120_ZONE_ID = "app_applovin_native_120_zone_id"
    const val APP_APPLOVIN_NATIVE_180_ZONE_ID =  "app_applovin_native_180_zone_id"
    const val APP_APPLOVIN_NATIVE_BANNER_ZONE_ID = "app_applovin_native_banner_zone_id"
    const val APP_APPLOVIN_INTERS_ZONE_ID = "app_applovin_inters_zone_id"
    const val APP_APPLOVIN_OPEN_ZONE_ID = "app_applovin_open_zone_id"
    const val APP_APPLOVIN_REWARDED_ZONE_ID = "app_applovin_rewarded_zone_id"

    const val APP_ADMOB_NATIVE_120_ZONE_ID = "app_admob_native_120_zone_id"
    const val APP_ADMOB_NATIVE_180_ZONE_ID =  "app_admob_native_180_zone_id"
    const val APP_ADMOB_NATIVE_BANNER_ZONE_ID = "app_admob_native_banner_zone_id"
    const val APP_ADMOB_INTERS_ZONE_ID = "app_admob_inters_zone_id"
    const val APP_ADMOB_OPEN_ZONE_ID = "app_admob_open_zone_id"
    const val APP_ADMOB_REWARDED_ZONE_ID = "app_admob_rewarded_zone_id"

    const val APP_ADMOST_NATIVE_120_ZONE_ID = "app_admost_native_120_zone_id"
    const val APP_ADMOST_NATIVE_180_ZONE_ID =  "app_admost_native_180_zone_id"
    const val APP_ADMOST_NATIVE_BANNER_ZONE_ID = "app_admost_native_banner_zone_id"
    const val APP_ADMOST_INTERS_ZONE_ID = "app_admost_inters_zone_id"
    const val APP_ADMOST_OPEN_ZONE_ID = "app_admost_open_zone_id"
    const val APP_ADMOST_REWARDED_ZONE_ID = "app_admost_rewarded_zone_id"

    /**
     * Five enable flags, one for each format named in the groups above except inters, whose two
     * flags are listed at the top.
     */
    const val APP_REWARDED_ENABLED = "app_rewarded_enabled"
    const val APP_OPEN_ENABLED = "app_open_enabled"
    const val APP_NATIVE_BANNER_ENABLED = "app_native_banner_enabled"
    const val APP_NATIVE_180_ENABLED = "app_native_180_enabled"
    const val APP_NATIVE_120_ENABLED = "app_native_120_enabled"
}
