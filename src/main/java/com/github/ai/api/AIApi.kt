package com.github.ai.api

import com.github.ai.model.MusicAIGenerateRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

/**
 * API interface for AI assistant operations
 */
interface AIApi {

    /**
     * {type} is filled from assistantName and the request body is sent unchanged.
     */
    @POST("assistants/{type}/messages")
    fun sendMessage(
        @Path("type") assistantName: String,
        @Body requestBody: RequestBody
    ): Call<ResponseBody>

    /**
     * Same path as sendMessage but sent as multipart; Retrofit leaves out threadId or images when
     * they are null.
     */
    @Multipart
    @POST("assistants/{type}/messages")
    fun sendMultipartMessage(
        @Path("type") assistantName: String,
        @Part("message") message: RequestBody,
        @Part("threadId") threadId: RequestBody?,
        @Part images: List<MultipartBody.Part>?
    ): Call<ResponseBody>

    @GET("users/me/credits/v2")
    fun getCredits(): Call<ResponseBody>

    /**
     * Starts a music task (AIMusicManager.generateMusic); the answer holds data.taskId
     * (EnqueueTaskCreationCallback).
     */
    @POST("suno/generate")
    fun generateMusic(@Body request: MusicAIGenerateRequest): Call<ResponseBody>

    /**
     * A music task's state, shaped data.task.data[] (CheckMusicStatusInternalCallback).
     */
    @GET("suno/status/{taskId}")
    fun checkMusicStatus(@Path("taskId") taskId: String): Call<ResponseBody>

    /**
     * Starts a video task of kind {type} from one source image and the request's other fields; the
     * answer holds data.triggerId, name, status and creditCost (GenerationVideoCallback). The
     * result arrives by FCM (VideoAIMessagingService).
     */
    @Multipart
    @POST("videos/{type}")
    fun generateVideo(
        @Path("type") type: String,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part sourceImage: MultipartBody.Part
    ): Call<ResponseBody>
}
