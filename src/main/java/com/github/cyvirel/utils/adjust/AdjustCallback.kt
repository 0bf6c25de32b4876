package com.github.cyvirel.utils.adjust

/**
 * Global storage of the listeners told the Adjust id (adid) once Adjust has read it.
 */
object AdjustCallback {
    @JvmField
    val callbacks: ArrayList<(adid: String) -> Unit> = ArrayList()
}
