/*
 * Keeps one lazily created shared instance whose projectId and localized flag are set per request
 * and read while that request is built.
 */
package com.github.cyvirel.json_api

import io.michaelrocks.paranoid.Obfuscate

@Obfuscate
class Constant {
    var projectId: String? = null
    var localized: Boolean = false

    companion object {
        private var instance: Constant? = null

        fun getInstance(): Constant {
            if (instance == null) {
                instance = Constant()
            }
            return instance!!
        }
    }
}
