/*
 * Finds the stored offline region with a given id in a region listing, stops its download and
 * deletes it. A successful delete then reloads PiriOfflineMapManager's region list and shows a
 * short toast. Every outcome removes the id from PiriOfflineMapManager.pendingDeletions: a missing
 * region, a listing error, a delete error or a success.
 */
package com.github.cyvirel.pirimap.util

import android.content.Context
import android.widget.Toast
import com.github.cyvirel.pirimap.R
import java.util.concurrent.atomic.AtomicBoolean
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion

internal class DeleteRegionListCallback(
    private val regionId: Long,
    private val context: Context,
    private val dbFactory: () -> Unit,
    private val done: AtomicBoolean,
) : OfflineManager.ListOfflineRegionsCallback {
    override fun onList(regions: Array<OfflineRegion>?) {
        // A null array or a listing without the id clears the pending id and returns without
        // deleting anything.
        val region = regions?.firstOrNull { it.id == regionId } ?: run {
            PiriOfflineMapManager.pendingDeletions.remove(regionId)
            return
        }
        // The observer is detached and the download made inactive before deleting, so progress
        // callbacks stop reaching an earlier observer.
        region.setObserver(null)
        region.setDownloadState(OfflineRegion.STATE_INACTIVE)
        region.delete(
            object : OfflineRegion.OfflineRegionDeleteCallback {
                override fun onDelete() {
                    // Only the first delete callback that shares this done flag reloads and
                    // toasts. Later ones return at once.
                    if (!done.compareAndSet(false, true)) return
                    PiriOfflineMapManager.pendingDeletions.remove(regionId)
                    PiriOfflineMapManager.loadRegions(context)
                    Toast.makeText(
                        context,
                        R.string.piri_map_offline_delete_complete,
                        Toast.LENGTH_SHORT,
                    ).show()
                }

                override fun onError(error: String) {
                    PiriOfflineMapManager.pendingDeletions.remove(regionId)
                }
            },
        )
    }

    override fun onError(error: String) {
        PiriOfflineMapManager.pendingDeletions.remove(regionId)
    }
}
