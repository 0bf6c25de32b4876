/*
 * Holds an optional AppType that callers may set; getAppType returns it, or AppType.Ads() whenever
 * it is null.
 */
package com.github.cyvirel.base.utils

import com.github.cyvirel.base.application.AppType

object AppTypeManager {

    @JvmField
    var appType: AppType? = null

    fun getAppType(): AppType {
        return appType ?: AppType.Ads()
    }


}
