/*
 * Persists a remote notification configuration as three separate config-type entries in
 * LocalDatabase and rebuilds it on every read. It also reports whether the feature is switched on
 * through remote config. Reading the remoteNotificationConfig property calls the prefs loader each
 * time, so the instance caches nothing, and assigning the property writes all three keys. The
 * config reads as present only when both the API key and the click class name are stored and that
 * class can be loaded.
 */
package com.gitlab.dalrevio

import androidx.annotation.Keep
import com.github.cyvirel.utils.configs.RemoteConfigUtils
import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType
import com.gitlab.dalrevio.model.RemoteNotificationConfig

@Keep
class RemoteNotificationManager {



    private fun getRemoteNotificationConfigFromPrefs(): RemoteNotificationConfig? {
        val apiKey = LocalDatabase.get("config_api_key", DefaultValue.NullDefault, PreferenceType.Config)
        if (apiKey != null) {
            val icon = LocalDatabase.get("config_icon", DefaultValue.IntDefault(), PreferenceType.Config)
            val clickClassName = LocalDatabase.get("config_click_class", DefaultValue.NullDefault, PreferenceType.Config)
            if (clickClassName != null) {
                val clickClass = try {
                    // A class name that cannot be resolved makes the whole config read as null,
                    // even when an API key exists.
                    Class.forName(clickClassName)
                } catch (e: ClassNotFoundException) {
                    null
                }
                if (clickClass != null) {
                    return RemoteNotificationConfig(apiKey, icon,  clickClass)
                }
            }
        }
        return null
    }

    private fun saveRemoteNotificationConfigFromPrefs(remoteNotificationConfig: RemoteNotificationConfig?) {
        // A null config also removes the "config" entry, and then still writes null or 0 into each
        // of the three keys.
        if (remoteNotificationConfig == null) {
            LocalDatabase.remove("config")
        }
        LocalDatabase.putConfig(remoteNotificationConfig?.apiKey, "config_api_key")
        LocalDatabase.putConfig(remoteNotificationConfig?.icon ?: 0, "config_icon")
        LocalDatabase.putConfig(remoteNotificationConfig?.clickClassName, "config_click_class")
    }


    var remoteNotificationConfig: RemoteNotificationConfig?
        get() = getRemoteNotificationConfigFromPrefs()
        set(value) = saveRemoteNotificationConfigFromPrefs(value)


    /**
     * Defaults to false when the remote flag is absent.
     */
    val isEnabled: Boolean
        get() = RemoteConfigUtils.getInstance().getBoolean("remote_notification_enabled", default = false)

}
