package com.bridatro.maps.gpslocation.apps

import com.github.cyvirel.base.application.AppType
import com.github.cyvirel.base.application.CommonApplication

/**
 * The app's Application: supplies the init manager and shows ads with the consent form on the
 * splash.
 */
class RadarApplication : CommonApplication() {
    override fun createInitManager(): RadarApplicationInitManager = RadarApplicationInitManager()

    override fun createAdsType(): AppType.Ads = AppType.Ads()
}
