/*
 * Starts downloading a newly created offline region and reports to the caller's handlers: progress
 * as a fraction from 0 to 1, completion once, and failures as messages. On creation it attaches an
 * observer, makes the download active and reloads PiriOfflineMapManager's region list. On
 * completion the observer is detached, the region made inactive and the list reloaded again. A
 * creation error goes straight to onFailure.
 */
package com.github.cyvirel.pirimap.util

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.offline.OfflineRegionError
import org.maplibre.android.offline.OfflineRegionStatus

internal class DownloadRegionCreateCallback(
    private val context: Context,
    private val onProgress: LocationResultHandler,
    private val onComplete: () -> Unit,
    private val onFailure: (String) -> Unit,
) : OfflineManager.CreateOfflineRegionCallback {
    override fun onCreate(region: OfflineRegion) {
        // This per-region flag makes the cleanup and onComplete run at most once, even if more
        // status updates arrive.
        val completed = AtomicBoolean(false)
        region.setObserver(
            object : OfflineRegion.OfflineRegionObserver {
                override fun mapboxTileCountLimitExceeded(limit: Long) {
                    onFailure.invoke("Tile count limit exceeded: $limit")
                }

                // Connection, server and not-found errors reach onFailure. Errors for any other
                // reason are ignored here.
                override fun onError(error: OfflineRegionError) {
                    if (error.reason == OfflineRegionError.REASON_CONNECTION ||
                        error.reason == OfflineRegionError.REASON_SERVER ||
                        error.reason == OfflineRegionError.REASON_NOT_FOUND
                    ) {
                        onFailure.invoke(error.message ?: "Unknown error")
                    }
                }

                override fun onStatusChanged(status: OfflineRegionStatus) {
                    val completedCount = status.completedResourceCount
                    val required = status.requiredResourceCount
                    val progress =
                        if (required > 0L) completedCount.toFloat() / required.toFloat() else 0f
                    onProgress.invoke(progress)
                    // When required is 0, a completed count of 0 already meets this test and
                    // completes the download.
                    if (completedCount >= required && completed.compareAndSet(false, true)) {
                        region.setObserver(null)
                        region.setDownloadState(OfflineRegion.STATE_INACTIVE)
                        PiriOfflineMapManager.loadRegions(context)
                        onComplete.invoke()
                    }
                }
            },
        )
        region.setDownloadState(OfflineRegion.STATE_ACTIVE)

        PiriOfflineMapManager.loadRegions(context)
    }

    override fun onError(error: String) {
        onFailure.invoke(error)
    }
}
