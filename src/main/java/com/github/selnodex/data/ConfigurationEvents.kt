package com.github.selnodex.data

import androidx.annotation.Keep

/**
 * event is built from name when the object is created, e.g. Init(Successful) gives
 * "selnodex_init_successful".
 */
@Keep
sealed class ConfigurationEvents(
    open val name: ConfigurationEventNames,
    val event: String
) {

    data class View(
        override val name: ConfigurationEventNames
    ) : ConfigurationEvents(event = "selnodex_view_${name.eventName}", name = name)

    data class Init(
        override val name: ConfigurationEventNames
    ) : ConfigurationEvents(event = "selnodex_init_${name.eventName}", name = name)

    /**
     * This prefix is plural, e.g. "selnodex_products_failed".
     */
    data class Product(
        override val name: ConfigurationEventNames
    ) : ConfigurationEvents(event = "selnodex_products_${name.eventName}", name = name)
}
