/*
 * Process-wide holder whose config the exit waiting screen reads in onCreate.
 */
package com.github.cyvirel.base.exit_waiting

internal object ExitDialogIntersHelper {
    var sdkHelper: (() -> Unit)? = null
    var config: ExitDialogIntersConfig? = null
}
