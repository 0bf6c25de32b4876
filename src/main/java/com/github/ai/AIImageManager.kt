/*
 * Holds a shared AIApi instance created on first access.
 */
package com.github.ai

import com.github.ai.api.AIApi
import com.github.ai.api.RetrofitClient

object AIImageManager {
    val api: AIApi = RetrofitClient.createAIApi()
}
