/*
 * Interface that reports, through one method, whether a fetch succeeded.
 */
package com.github.cyvirel.utils.callbacks

interface TaskCompleteCallback {
    fun onCompleted(fetchSuccess: Boolean)
}
