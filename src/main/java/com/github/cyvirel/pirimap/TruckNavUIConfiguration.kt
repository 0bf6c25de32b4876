/*
 * Subclass of MapUIConfiguration that adds only an empty companion object.
 */
package com.github.cyvirel.pirimap

class TruckNavUIConfiguration : MapUIConfiguration() {
    companion object
}
