/*
 * Shares one nullable Process handle across threads; writes are volatile.
 */
package com.github.cyvirel.utils.debug

object LogFileDebug {
    @JvmField
    @Volatile
    var process: Process? = null
}
