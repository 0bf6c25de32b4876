/*
 * Holds the version number of an API response; it is 0 unless one is given.
 */
package com.bridatro.maps.gpslocation.apps.data.generic_api

import androidx.annotation.Keep

@Keep
data class ApiVersionResponse(val version: Int = 0)
