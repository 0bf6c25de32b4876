/*
 * Keeps one callback per module name in a shared map, registered by create and run by name with a
 * null argument.
 */
package com.github.cyvirel.utils.utilities

object ModuleCallback {
    val callbacks = mutableMapOf<String, (Any?) -> Unit>()

    /**
     * Registers [callback] under [moduleName], replacing an earlier one, and returns it.
     */
    fun create(moduleName: String, callback: (Any?) -> Unit): (Any?) -> Unit {
        callbacks[moduleName] = callback
        return callback
    }


    fun invokeModuleCallback(moduleName: String) {
        val callback = callbacks[moduleName]
        if (callback != null) {
            callback.invoke(null)
        } else {
            // An unknown name only prints a line to standard output; nothing is thrown.
            println("No callback registered for module: $moduleName")
        }
    }
}
