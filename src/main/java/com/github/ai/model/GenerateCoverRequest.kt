package com.github.ai.model

import androidx.annotation.Keep
import java.io.File

/**
 * Sealed, so a when over requests covers both forms: two audio files, or one file plus a model
 * name.
 */
@Keep
sealed class GenerateCoverRequest {
    /**
     * @param pureAudio - 纯音频文件
     * @param coverAudio - 翻唱音频文件
     */
    @Keep
    data class FileRequest(
        val pureAudio: File, val coverAudio: File
    ) : GenerateCoverRequest()

    /**
     * @param pureAudio - 音频文件
     * @param modelName - 模型名字
     */
    @Keep
    data class InstantModel(
        val pureAudio: File, val modelName: String
    ) : GenerateCoverRequest()
}
