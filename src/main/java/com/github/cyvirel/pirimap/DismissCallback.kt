package com.github.cyvirel.pirimap

/** Told when the map settings dialog closes (the session forgets the dialog). */
fun interface DismissCallback {
    fun invoke()
}
