/*
 * Bundles the application with the default config map and exposes one shared instance.
 */
package com.github.cyvirel.utils.configs

import android.app.Application

class RemoteConfigApp(
    val application: Application,
    val defaults: Map<String, Any>
) {

    companion object {
        var instance: RemoteConfigApp? = null

    }

    class Builder {
    }
}
