package com.github.cyvirel.utils.shader_pref

import androidx.annotation.Keep

@Keep
sealed class PreferenceType(val key: String) {
    object Config : PreferenceType("local_configuration") {
        /** The same object, under the name some callers read. */
        @JvmField
        val config: Config = this
    }
    /**
     * The file key is fixed, so every Custom uses the same file whatever prefName is.
     */
    data class Custom(val prefName: String = "piri_nav_module_settings") : PreferenceType("piri_nav_module_settings")
}
