/*
 * Fetches all videos through the inherited getData2, keeps those listed under one category and
 * orders them by that category's value. The suspend getVideosByCategory does the filtering. The
 * callback overload reports Loading, runs the suspend version on the IO dispatcher and hands the
 * result to the callback on the Main dispatcher.
 */
package com.bridatro.maps.gpslocation.apps.data.repository

import com.github.cyvirel.json_api.model.Resource
import com.bridatro.maps.gpslocation.apps.data.database.RadarDatabase
import com.bridatro.maps.gpslocation.apps.data.database.mapper.VideoMapper
import com.bridatro.maps.gpslocation.apps.data.database.entity.VideoEntity
import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseDao
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericAPIConfig
import com.bridatro.maps.gpslocation.apps.data.generic_api.GenericRepository
import com.bridatro.maps.gpslocation.apps.data.generic_api.Mapper
import com.bridatro.maps.gpslocation.apps.data.model.Video
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoRepository(
    className: Class<*>, appVersionInfo: GenericAPIConfig, videoDao: BaseDao<VideoEntity>, mapper: Mapper<Video, VideoEntity>
) : GenericRepository<Video, VideoEntity>(className, appVersionInfo, videoDao, mapper) {

    // the form the screen builds it by: /videos (no _language) into table videos of the app database
    constructor() : this(
        Video::class.java,
        GenericAPIConfig("/videos", false),
        RadarDatabase.getInstance().videoDao(),
        VideoMapper()
    )

    // the name the videos screen calls it by
    fun loadVideos(category: String, callback: (Resource<List<Video>>) -> Unit) = getVideosByCategory(category, callback)

    suspend fun getVideosByCategory(category: String): Resource<List<Video>> {
        return when (val result = getData2()) {
            is Resource.Success -> {
                // Videos whose category map lacks the key are dropped, and the rest are ranked by
                // that key's number. For example, A=3, B=1 and C with no entry give [B, A]. A null
                // data list becomes an empty list.
                Resource.Success(result.data?.filter { it.category[category] != null }
                    ?.sortedBy { it.category[category] ?: Int.MAX_VALUE } ?: emptyList())
            }

            is Resource.Error -> {
                // Only the message is carried over, so any data on the error is dropped.
                Resource.Error(message = result.message)
            }

            is Resource.Loading -> Resource.Loading()
        }
    }

    fun getVideosByCategory(category: String, callback: (Resource<List<Video>>) -> Unit) {
        // Loading is sent at once on the caller's thread, before any fetching starts.
        callback(Resource.Loading())

        // Each call builds its own IO scope.
        val coroutineScope = CoroutineScope(Dispatchers.IO)

        coroutineScope.launch {
            val result = getVideosByCategory(category)

            // The result is delivered on the main thread, so the callback may update views.
            withContext(Dispatchers.Main) {
                callback(result)
            }
        }
    }

    companion object
}
