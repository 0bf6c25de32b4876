package com.github.cyvirel.base.exit_waiting

import app.data.daos.ActionCallback0

/**
 * Shared holder whose config is read when the exit waiting screen is created.
 */
internal object ExitDialogIntersHelper {
    var sdkHelper: ActionCallback0? = null
    var config: ExitDialogIntersConfig? = null
}
