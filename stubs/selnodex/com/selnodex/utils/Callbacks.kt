// Stand-in for the Selnodex paywall SDK (com.selnodex, served by no registry): the callback types of its
// calls. Answers arrive on the main thread.
package com.selnodex.utils

import com.selnodex.errors.SelnodexError

/** Receives the result of a call that answers a value. */
fun interface ResultCallback<T> {
    fun onResult(result: SelnodexResult<T>)
}

/** Receives the outcome of a call that answers nothing: null on success. */
fun interface ErrorCallback {
    fun onResult(error: SelnodexError?)
}

enum class SelnodexLogLevel { ERROR, WARN, INFO, VERBOSE }

/** Receives the SDK's log lines. */
fun interface SelnodexLogHandler {
    fun onLogMessageReceived(level: SelnodexLogLevel, message: String)
}
