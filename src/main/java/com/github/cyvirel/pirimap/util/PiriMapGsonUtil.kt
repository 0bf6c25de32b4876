/*
 * Shares one default Gson instance, created on first access.
 */
package com.github.cyvirel.pirimap.util

object PiriMapGsonUtil {
    val gson: com.google.gson.Gson by lazy { com.google.gson.Gson() }
}
