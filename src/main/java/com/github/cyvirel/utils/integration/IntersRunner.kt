package com.github.cyvirel.utils.integration

fun interface IntersRunner {
    /**
     * Returns an IntersRunner, so a call's result can be chained; null when the runner did not
     * take the event. listener follows the ad's IntersState.
     */
    fun runIntersEvent(
        event: IntersEvent,
        listener: ((IntersState) -> Unit)?
    ): IntersRunner?
}
