// Stand-in for the MapLibre Android SDK's renderer-backed classes (org.maplibre.gl:android-sdk), whose
// native renderer cannot run on the JVM: the offline manager.
package org.maplibre.android.offline

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Keeps the offline regions in memory for the process; callbacks run on the main looper. */
class OfflineManager private constructor(context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private val regions = LinkedHashMap<Long, OfflineRegion>()
    private var nextId = 1L

    fun createOfflineRegion(definition: OfflineRegionDefinition, metadata: ByteArray, callback: CreateOfflineRegionCallback) {
        val region = synchronized(regions) {
            val id = nextId++
            OfflineRegion(id, definition, metadata) { synchronized(regions) { regions.remove(id) } }.also { regions[id] = it }
        }
        handler.post { callback.onCreate(region) }
    }

    fun listOfflineRegions(callback: ListOfflineRegionsCallback) {
        val list = synchronized(regions) { regions.values.toTypedArray() }
        handler.post { callback.onList(list) }
    }

    interface CreateOfflineRegionCallback {
        fun onCreate(offlineRegion: OfflineRegion)

        fun onError(error: String)
    }

    interface ListOfflineRegionsCallback {
        fun onList(offlineRegions: Array<OfflineRegion>?)

        fun onError(error: String)
    }

    companion object {
        private var instance: OfflineManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): OfflineManager =
            instance ?: OfflineManager(context.applicationContext ?: context).also { instance = it }
    }
}
