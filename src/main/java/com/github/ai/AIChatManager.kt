/*
 * Sends a user message to a named assistant through one shared AIApi instance and hands the
 * asynchronous reply to a callback. The text first gets a language hint appended. The request then
 * takes one of two shapes: a JSON body when there are no images, or a multipart body whose image
 * parts are read fully into memory from content Uris. TextMessageCallback or ImageMessageCallback
 * parses the reply. Both report through the same callback and then start a credit refresh.
 */
package com.github.ai

import android.net.Uri
import com.github.ai.api.AIApi
import com.github.ai.api.RetrofitClient
import com.github.ai.model.AIEvent
import com.github.ai.model.AIMessageContent
import com.github.ai.util.AIClientUtil
import com.github.cyvirel.utils.utilities.LogUtils
import com.github.evvelia.ContextShare
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object AIChatManager {
    /**
     * Created once, when the object is first accessed, and reused for every send.
     */
    val api: AIApi = RetrofitClient.createAIApi()

    /**
     * Sends [content] (placeholders filled, the device language appended) to the assistant
     * [assistantName] in thread [threadId]: as JSON {"message", "threadId"} without images, else
     * as multipart with the images as JPEG parts named "images". [callback] gets the reply as
     * Success, or Error (androidx.compose.animation.core.d case 4).
     */
    fun sendMessage(
        assistantName: String,
        content: AIMessageContent,
        images: Collection<Uri>,
        threadId: String?,
        callback: (AIEvent) -> Unit
    ) {
        LogUtils.d("AIChatManager", "sendMessage: assistant=$assistantName, hasImages=${images.isNotEmpty()}, threadId=$threadId")
        val message = AIClientUtil.appendLanguageHint(content.messageContent)
        if (images.isEmpty()) {
            val json = JSONObject().put("message", message)
            // A null thread id leaves the key out entirely, so the JSON carries only the message
            // key.
            if (threadId != null) json.put("threadId", threadId)
            val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            api.sendMessage(assistantName, body).enqueue(TextMessageCallback(callback, threadId))
        } else {
            val resolver = ContextShare.getCurrentContext().contentResolver
            // The index counts every Uri, including skipped ones, so file names can have gaps:
            // with three Uris where the second cannot be opened, the parts are image_0.jpg and
            // image_2.jpg. Every part is labelled image/jpeg whatever the bytes actually are.
            val parts = images.mapIndexedNotNull { index, uri ->
                val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return@mapIndexedNotNull null
                MultipartBody.Part.createFormData("images", "image_$index.jpg", bytes.toRequestBody("image/jpeg".toMediaType()))
            }
            val textType = "text/plain; charset=utf-8".toMediaType()
            api.sendMultipartMessage(
                assistantName,
                message.toRequestBody(textType),
                threadId?.toRequestBody(textType),
                parts
            ).enqueue(ImageMessageCallback(callback, threadId))
        }
    }
}
