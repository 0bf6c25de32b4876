/*
 * Turns the response to an image generation request into a Bitmap and reports it through an
 * AIEvent callback. Only the first line of a successful body is read, and it must be a JSON object
 * whose images value is a base64 string of an encoded image. Every outcome sends exactly one
 * Success or Error event. A success also starts a credit refresh for the IMAGE feature, which
 * later delivers a CreditUpdated event to the same callback.
 */
package com.github.ai

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.github.cyvirel.utils.R
import com.github.cyvirel.utils.utilities.LogUtils
import com.github.ai.model.AIEvent
import com.github.ai.model.SuccessProvider
import com.github.ai.util.AIClientUtil
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GenerateImageCallback(val callback: (AIEvent) -> Unit): Callback<ResponseBody?> {
    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
        LogUtils.d(
            "AIImageManager",
            "generateImage onResponse: code=${response.raw().code}, isSuccessful=${response.raw().isSuccessful}"
        )
        val message = response.raw().message
        val code = response.raw().code
        if (response.raw().isSuccessful) {
            val body = response.body()
            if (body != null) {
                val reader = BufferedReader(InputStreamReader(body.byteStream()))
                // use closes the reader, and with it the body stream, after the first line; any
                // further lines are ignored, and a body with no line at all yields null.
                val line = reader.use { it.readLine() }
                if (line != null) {
                    var bitmap: Bitmap? = null

                    // A missing images key, invalid base64, or bytes that are not a decodable
                    // image all leave bitmap null: decodeStream returns null for undecodable data,
                    // and exceptions are swallowed here. These cases fall through to the decoding
                    // error below.
                    try {
                        val images = JSONObject(line).getString("images")
                        LogUtils.d("AIImageManager", "generateImage: received base64 image")
                        val imageBytes = Base64.decode(images, Base64.DEFAULT)
                        bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(imageBytes))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (bitmap != null) {
                        LogUtils.d(
                            "AIImageManager",
                            "generateImage success: bitmap decoded, width=${bitmap.width}, height=${bitmap.height}"
                        )
                        // The image is delivered before the credit refresh starts, so the callback
                        // sees Success first and CreditUpdated later.
                        callback.invoke(AIEvent.Success(SuccessProvider.Image(bitmap)))
                        //request remaining credits after image generation
                        AICreditsManager.requestRemainingCredits(callback, AICreditsManager.CreditFeature.IMAGE)
                    } else {
                        LogUtils.e("AIImageManager", "generateImage: failed to decode bitmap")
                        callback.invoke(
                            AIEvent.Error(AIClientUtil.getString2(
                                R.string.adh_ai_error_decoding_image
                            ))
                        )
                    }
                } else {
                    LogUtils.e("AIImageManager", "generateImage: empty response body")
                    callback.invoke(
                        AIEvent.Error(AIClientUtil.getString2(
                            R.string.adh_ai_error_decoding_image
                        ))
                    )
                }

            } else {
                // A null body and an empty first line both report the decoding-error string rather
                // than separate messages.
                LogUtils.e("AIImageManager", "generateImage: empty response body")
                callback.invoke(
                    AIEvent.Error(AIClientUtil.getString2(
                        R.string.adh_ai_error_decoding_image
                    ))
                )
            }
        } else {
            // Non-2xx statuses format the HTTP code and reason phrase into the error string; the
            // error body is not read.
            LogUtils.e("AIImageManager", "generateImage error: $code $message")
            callback.invoke(
                AIEvent.Error(
                    AIClientUtil.getString2(
                        R.string.adh_ai_error_code_with_response, code, message
                    )
                )
            )
        }
    }

    override fun onFailure(call: Call<ResponseBody?>, throwable: Throwable) {
        LogUtils.e("AIImageManager", "generateImage onFailure: ${throwable.localizedMessage}")
        // A throwable without a message is formatted with an empty string.
        callback.invoke(
            AIEvent.Error(
                AIClientUtil.getString2(
                    R.string.adh_ai_error_with_message,
                    throwable.localizedMessage ?: ""
                )
            )
        )
    }
}
