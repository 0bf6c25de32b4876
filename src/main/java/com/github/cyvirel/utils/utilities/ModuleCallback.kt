package com.github.cyvirel.utils.utilities

object ModuleCallback {
    private val callbacks = mutableMapOf<String, (Any?) -> Unit>()


    /**
     * An unregistered name is printed to stdout rather than thrown. The callback always receives
     * null.
     */
    fun invokeModuleCallback(moduleName: String) {
        val callback = callbacks[moduleName]
        if (callback != null) {
            callback.invoke(null)
        } else {
            println("No callback registered for module: $moduleName")
        }
    }
}
