/*
 * Names an endpoint and whether to add a language query, which is true by default.
 */
package com.bridatro.maps.gpslocation.apps.data.generic_api

import androidx.annotation.Keep

@Keep
data class GenericAPIConfig(
    val endpoint: String,
    val isLanguageQuery: Boolean = true,
)
