/*
 * Callback taking a RateResult describing how a rate dialog ended.
 */
package com.github.cyvirel.base.dialog.rate_dialog

interface RateListener {
    fun onResult(result: RateResult)
}
