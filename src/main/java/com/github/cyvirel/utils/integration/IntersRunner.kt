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

/**
 * [IntersRunner.runIntersEvent] with the state listener passed as `stateCallback`.
 */
fun IntersRunner.runIntersEvent(event: IntersEvent, stateCallback: ((IntersState) -> Unit)?): IntersRunner? =
    runIntersEvent(event = event, listener = stateCallback)
