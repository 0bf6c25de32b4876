/*
 * Holds shared group state: a current GroupName that starts as SHANDY, and a loaded flag that
 * starts false.
 */
package com.github.cyvirel.base.utils

import io.michaelrocks.paranoid.Obfuscate

@Obfuscate
object GroupManager {

    var currentGroup: GroupName = GroupName.SHANDY
    var loaded: Boolean = false

    /**
     * Reports whether a class name resolves through this object's own class loader.
     */
    fun isClassAvailable(className: String): Boolean {
        return runCatching {
            // The false argument loads the class without initializing it, so no static initializer
            // runs. Any throwable makes runCatching fail, and the method then returns false.
            Class.forName(
                className,
                false,
                GroupManager::class.java.classLoader
            )
        }.isSuccess
    }
}
