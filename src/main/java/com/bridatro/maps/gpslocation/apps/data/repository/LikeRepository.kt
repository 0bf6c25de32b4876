package com.bridatro.maps.gpslocation.apps.data.repository

import callbacks.LikeCountCallback
import com.github.cyvirel.utils.DeviceIdGenerator
import com.bridatro.maps.gpslocation.apps.data.database.RadarDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Repository for escape tale like operations
 */
class LikeRepository {
    private val likeDao = RadarDatabase.getDatabase()?.escapeTaleLikeDao()
    private val escapeTaleDao = RadarDatabase.getDatabase()?.escapeTaleDao()
    private val deviceId = DeviceIdGenerator.generateDeviceId()

    /**
     * Get total like count for all tales created by this device
     */
    fun getMyLikeCount(callback: LikeCountCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            // A null DAO or a device with no tales gives an empty list, so the callback receives
            // 0.
            val myTales = escapeTaleDao?.getByDeviceId(deviceId) ?: emptyList()
            
            var totalPlusLikes = 0
            
            for (tale in myTales) {
                totalPlusLikes += tale.likeCount
                
                // Also check if I liked this tale myself and add my local like count
                val myLike = likeDao?.getByStoryAndDevice(tale.id, deviceId)
                // Own local likes count only while the like is still active; e.g. likeCount 3 plus
                // localLikeCount 1 gives 4.
                if (myLike != null && myLike.isLiked) {
                    totalPlusLikes += myLike.localLikeCount
                }
            }
            
            // The total is delivered on the main thread.
            withContext(Dispatchers.Main) {
                callback.invoke(totalPlusLikes)
            }
        }
    }
}
