/*
 * Parses the reply to a multipart chat message that carried images and reports it as an AIEvent. A
 * successful body is handed to AIClientUtil.readStreamedReply together with the request's thread
 * id. That call yields the reply text and the thread id to use next, and the Success event carries
 * both. After a Success the CHAT credits, not the IMAGE ones, are refreshed, which later sends a
 * CreditUpdated event to the same callback.
 */
package com.github.ai

import com.github.cyvirel.utils.utilities.LogUtils
import com.github.ai.model.AIEvent
import com.github.ai.model.SuccessProvider
import com.github.ai.util.AIClientUtil
import okhttp3.ResponseBody
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ImageMessageCallback(val callback: (AIEvent) -> Unit, val threadId: String?) : Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        LogUtils.d(
            "AIChatManager",
            "imageMessage onResponse: code=${response.raw().code}, isSuccessful=${response.raw().isSuccessful}"
        )
        if (response.raw().isSuccessful) {
            val body = response.body()
            if (body != null) {
                // Each line must be a JSON object with a message key, else the reply ends in an
                // error.
                val (message, updatedThreadId) = try {
                    // A request without a thread passes an empty string as the starting thread id.
                    AIClientUtil.readStreamedReply(body, threadId ?: "")
                } catch (e: JSONException) {
                    LogUtils.e("AIChatManager", "imageMessage parse error: ${e.localizedMessage}")
                    callback.invoke(AIEvent.Error("Error: ${e.localizedMessage}"))
                    // Returning here skips both the Success event and the credit refresh.
                    return
                }
                LogUtils.d(
                    "AIChatManager",
                    "imageMessage success: messageLength=${message.length}, threadId=$updatedThreadId"
                )
                callback.invoke(
                    AIEvent.Success(
                        SuccessProvider.Message(
                            message,
                            updatedThreadId
                        )
                    )
                )
                //request remaining credits after image request
                AICreditsManager.requestRemainingCredits(callback, AICreditsManager.CreditFeature.CHAT)
            } else {
                LogUtils.e("AIChatManager", "imageMessage: empty response body")
                callback.invoke(AIEvent.Error("Error: UnknownError"))
            }
        } else {
            // For non-2xx statuses the raw error body text becomes the message: a body of quota
            // exceeded gives Error: quota exceeded, and no body gives Error: UnknownError.
            val errorString = response.errorBody()?.string() ?: "UnknownError"
            LogUtils.e("AIChatManager", "imageMessage error: $errorString")
            callback.invoke(AIEvent.Error("Error: $errorString"))
        }
    }

    override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
        LogUtils.e("AIChatManager", "imageMessage onFailure: ${throwable.localizedMessage}")
        callback.invoke(AIEvent.Error("Error: ${throwable.localizedMessage}"))
    }
}
