/*
 * Decides premium access as the OR of a stored subscription flag and a debug override, both read
 * once from the Config store when the object loads; notifyStatusChanged alerts listeners only on a
 * difference.
 */
package com.github.cyvirel.utils.subscription

import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType

/**
 * Centralized premium status helper.
 * Combines the stored subscription status with a debug override flag.
 */
object SubscriptionUtils {
    private val listeners = mutableSetOf<(isPremium: Boolean) -> Unit>()

    /**
     * Read once with false as default, so later store writes are not seen unless this var is
     * reassigned.
     */
    var subscriptionStatus: Boolean = LocalDatabase.get(
        key = "subscription_status",
        default = DefaultValue.BooleanDefault(false),
        preferenceType = PreferenceType.Config
    ) as Boolean

    var debugPremium: Boolean = LocalDatabase.get(
        key = "debug_premium",
        default = DefaultValue.BooleanDefault(false),
        preferenceType = PreferenceType.Config
    ) as Boolean

    init {
        RemoteConfigUtils.getInstance().getBoolean("paywall_enable", false)
    }

    @JvmStatic
    fun isPremium(): Boolean = subscriptionStatus || debugPremium

    /** [isPremium] under the name the onboarding ads check reads. */
    fun isSubscribed(): Boolean = isPremium()

    fun notifyStatusChanged(status: Boolean) {
        val current = isPremium()
        if (status == current) return
        // Iterates a copy so a listener may change the set; each receives the combined value, e.g.
        // status false with debugPremium true passes true.
        listeners.toList().forEach { it(current) }
    }
}
