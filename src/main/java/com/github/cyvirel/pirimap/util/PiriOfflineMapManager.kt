package com.github.cyvirel.pirimap.util

import android.content.Context
import com.github.cyvirel.pirimap.data.model.PiriOfflineRegion
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion

/**
 * Holds the list of stored offline map regions and the ids of regions pending deletion.
 */
internal object PiriOfflineMapManager {
    /**
     * Replaced as a whole list on each successful listing. Readers never see a partly built list.
     */
    private val regionsState = MutableStateFlow<List<PiriOfflineRegion>>(emptyList())
    val regions: StateFlow<List<PiriOfflineRegion>> = regionsState.asStateFlow()

    /**
     * A concurrent set, because ids are removed from offline callbacks. Every delete path removes
     * its id, on success or on error.
     */
    val pendingDeletions: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    /**
     * Reloads the stored offline regions into [regions]; a region without readable metadata is named "Area".
     */
    fun loadRegions(context: Context) {
        val offlineManager = OfflineManager.getInstance(context)
        offlineManager.listOfflineRegions(object : OfflineManager.ListOfflineRegionsCallback {
            override fun onList(regions: Array<OfflineRegion>?) {
                // A null array gives an empty list, and that empty list replaces the current one.
                val result = regions?.map {
                    PiriOfflineRegion(
                        it.id,
                        try {
                            // Metadata is read as UTF-8 text. A null, blank or undecodable value
                            // falls back to "Area".
                            it.metadata?.toString(Charsets.UTF_8)?.takeIf { name -> name.isNotBlank() } ?: "Area"
                        } catch (e: Exception) {
                            "Area"
                        }
                    )
                } ?: emptyList()
                regionsState.value = result
            }

            override fun onError(error: String) {
                // A failed listing keeps the current list.
            }
        })
    }
}
