package com.bridatro.maps.gpslocation.apps

import com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall.CustomPaywallDialog
import com.bridatro.maps.gpslocation.apps.utils.RemoteUtils
import com.github.cyvirel.base.application.ApplicationInitManager
import com.github.cyvirel.base.application.CommonApplication
import com.github.cyvirel.utils.initialize.InitializeBridgeSelnodex
import com.github.selnodex.SelnodexHelper
import com.github.selnodex.data.OnboardingPaywallConfiguration
import com.github.selnodex.data.SelnodexViewConfig

/**
 * The app's start-up steps on top of [ApplicationInitManager]: its remote config defaults.
 */
class RadarApplicationInitManager : ApplicationInitManager() {
    override val configMap: Map<String, Any>
        get() = RemoteUtils.defaultRemoteConfig

    /**
     * Starts the paywall SDK: the placement the app's paywall dialog shows after onboarding and
     * splash, and the "premium" access level the profile sync reads. Whether billing is ready goes
     * to the splash's adapter when one is set.
     */
    override fun onApplicationCreated(application: CommonApplication) {
        super.onApplicationCreated(application)
        SelnodexHelper.init(
            application,
            SelnodexViewConfig(
                publicSdkKey = "YOUR_SELNODEX_PUBLIC_SDK_KEY",
                onboardingPaywallConfiguration = OnboardingPaywallConfiguration.DefaultPaywall(
                    placementId = "custom_placement",
                    customDialog = CustomPaywallDialog(),
                ),
            ),
        ) { ready -> InitializeBridgeSelnodex.adapter?.invoke(ready) }
    }
}
