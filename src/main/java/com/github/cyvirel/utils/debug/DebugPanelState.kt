package com.github.cyvirel.utils.debug

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.github.cyvirel.utils.subscription.SubscriptionUtils

/**
 * Compose state holders, so writes trigger recomposition; starts on FIREBASE_EVENTS, index 0.
 */
internal class DebugPanelState {
    @JvmField
    val selectedTab = mutableStateOf(DebugListType.FIREBASE_EVENTS)
    val selectedIndex = mutableIntStateOf(0)
    val isOverlayVisible = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)
    val isLogging = mutableStateOf(false)

    /** The three switches of the panel, starting from the stored flags. */
    @JvmField
    val debugPremium = mutableStateOf(SubscriptionUtils.debugPremium)

    @JvmField
    val adsRealIdTesting = mutableStateOf(AdsDebugConfig.isAdsRealIdTesting)

    @JvmField
    val logFileDebug = mutableStateOf(
        LocalDatabase.get("enable_log_file_debug", DefaultValue.BooleanDefault(false), PreferenceType.Config)
    )

    /** Bumped to read the lists again (recent events, remote config, local database, cards). */
    @JvmField
    val refreshCounter = mutableIntStateOf(0)
}
