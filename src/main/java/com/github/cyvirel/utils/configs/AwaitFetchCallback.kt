/*
 * Lets a coroutine suspend until the fetch reports back, then resumes the stored continuation with
 * the success flag.
 */
package com.github.cyvirel.utils.configs

import com.github.cyvirel.utils.callbacks.TaskCompleteCallback

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * A [TaskCompleteCallback] implementation that wraps a coroutine's [CancellableContinuation].
 */
class AwaitFetchCallback(
    private val continuation: CancellableContinuation<Boolean>
) : TaskCompleteCallback {
    override fun onCompleted(fetchSuccess: Boolean) {
        // A continuation may be resumed only once, so each instance must be completed once.
        continuation.resume(fetchSuccess)
    }
}
