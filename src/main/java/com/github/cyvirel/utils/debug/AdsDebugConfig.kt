package com.github.cyvirel.utils.debug

import com.github.cyvirel.utils.shader_pref.DefaultValue
import com.github.cyvirel.utils.shader_pref.LocalDatabase
import com.github.cyvirel.utils.shader_pref.PreferenceType

/**
 * Конфигурация для debug режима рекламы
 * Читает флаг тестирования рекламы с реальными ID
 */
object AdsDebugConfig {

    /**
     * Read anew on each access, so a changed "ads_real_id_testing" value applies at once; defaults
     * to false.
     */
    val isAdsRealIdTesting: Boolean
        @JvmName("adsRealIdTesting") get() = LocalDatabase.get(
            key = "ads_real_id_testing",
            defaultValue = DefaultValue.BooleanDefault(false),
            type = PreferenceType.Config
        )

    /** The flag above in the call form the ads code uses. */
    @JvmStatic
    fun isAdsRealIdTesting(): Boolean = isAdsRealIdTesting
}
