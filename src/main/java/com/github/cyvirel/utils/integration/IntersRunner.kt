package com.github.cyvirel.utils.integration

fun interface IntersRunner {
    /**
     * Returns an IntersRunner, so a call's result can be chained.
     */
    fun runIntersEvent(
        intersEvent: IntersEvent,
        callback: (dismissed: Any?) -> Unit
    ): IntersRunner
}
