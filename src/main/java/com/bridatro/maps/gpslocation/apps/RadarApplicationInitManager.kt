package com.bridatro.maps.gpslocation.apps

import com.bridatro.maps.gpslocation.apps.utils.RemoteUtils
import com.github.cyvirel.base.application.ApplicationInitManager

/**
 * The app's start-up steps on top of [ApplicationInitManager]: its remote config defaults.
 */
class RadarApplicationInitManager : ApplicationInitManager() {
    override val configMap: Map<String, Any>
        get() = RemoteUtils.defaultRemoteConfig
}
