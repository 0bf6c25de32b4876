/*
 * Single-method callback for progress snapshots, so a lambda can implement it.
 */
package com.github.cyvirel.pirimap.data.model

fun interface PiriNavigationProgressListener {
    fun onProgress(progress: PiriNavigationProgress)
}
