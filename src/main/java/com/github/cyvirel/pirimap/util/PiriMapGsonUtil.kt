package com.github.cyvirel.pirimap.util

object PiriMapGsonUtil {
    /**
     * Built on the first access of value; the default lazy is synchronized, so one instance is
     * shared.
     */
    val gson: Lazy<com.google.gson.Gson> = lazy { com.google.gson.Gson() }
}
