/*
 * Handles the reply to a plain-text chat message sent as JSON and turns it into AIEvents. It
 * follows the same steps as ImageMessageCallback. AIClientUtil.readStreamedReply reads a
 * successful body, the reply text and resulting thread id go out as a Success, and a CHAT credit
 * refresh follows.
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

class TextMessageCallback(val callback: (AIEvent) -> Unit,val threadId: String?) : Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        LogUtils.d(
            "AIChatManager",
            "textMessage onResponse: code=${response.raw().code}, isSuccessful=${response.raw().isSuccessful}"
        )
        if (response.raw().isSuccessful) {
            val body = response.body()
            if (body != null) {
                // Each line must be a JSON object with a message key, else the reply ends in an
                // error.
                val (message, updatedThreadId) = try {
                    // The request's threadId is the fallback, and a null one becomes an empty
                    // string before parsing.
                    AIClientUtil.readStreamedReply(body, threadId ?: "")
                } catch (e: JSONException) {
                    LogUtils.e("AIChatManager", "textMessage parse error: ${e.localizedMessage}")
                    callback.invoke(AIEvent.Error("Error: ${e.localizedMessage}"))
                    return
                }
                LogUtils.d(
                    "AIChatManager",
                    "textMessage success: messageLength=${message.length}, threadId=$updatedThreadId"
                )
                // Success goes out before the credit request starts, so a caller sees the message
                // first and a CreditUpdated event later on the same callback.
                callback.invoke(
                    AIEvent.Success(
                        SuccessProvider.Message(
                            message,
                            updatedThreadId
                        )
                    )
                )
                //request remaining credits after text request
                AICreditsManager.requestRemainingCredits(callback, AICreditsManager.CreditFeature.CHAT)
            } else {
                LogUtils.e("AIChatManager", "textMessage: empty response body")
                // A 2xx response with no body is reported with the fixed text UnknownError.
                callback.invoke(AIEvent.Error("Error: UnknownError"))
            }
        } else {
            val errorString = response.errorBody()?.string() ?: "UnknownError"
            LogUtils.e("AIChatManager", "textMessage error: $errorString")
            callback.invoke(AIEvent.Error("Error: $errorString"))
        }
    }
    override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
        LogUtils.e("AIChatManager", "textMessage onFailure: ${throwable.localizedMessage}")
        // Network errors, timeouts and cancellations land here. The throwable's message follows
        // Error:, which reads Error: null when there is no message.
        callback.invoke(AIEvent.Error("Error: ${throwable.localizedMessage}"))
    }
}
