package com.github.cyvirel.applovin

class AppLovinExtraParams {

    companion object {
        /**
         * Shared by the whole process; every AppLovinManager.init call replaces it.
         */
        var extraParams: Map<String, Any?> = emptyMap()
    }

}
