package com.github.ai

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit calls exactly one of these two methods for each enqueued call.
 */
private class EnqueueTaskCreationCallback()
    : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        throw NullPointerException()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        throw NullPointerException()
    }
}
