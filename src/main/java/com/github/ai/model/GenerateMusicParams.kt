package com.github.ai.model

import androidx.annotation.Keep
import androidx.annotation.Size

/**
 * Sealed, so callers handle exactly two forms: Simple needs only a prompt, while Advanced adds
 * optional fields. Both forms default the model to MusicAIModel.V4_5 when it is omitted.
 */
@Keep
sealed class GenerateMusicParams {

    /**
     * @param prompt - 描述歌词
     * @param model - 模型
     */
    @Keep
    data class Simple(
        @Size val prompt: String,
        val model: MusicAIModel = MusicAIModel.V4_5
    ) : GenerateMusicParams()

    /**
     * @param negativeTags Negative tags to exclude from the style
     * @param prompt - 描述歌曲的文本
     * @param style - 音乐风格
     * @param title - 音乐标题
     * @param customMode - 是否高级
     * @param model - 模型
     * @param instrumental - 是否生成器乐
     * @param styleWeight - 风格权重
     * @param weirdnessConstraint - 特异性约束
     * @param audioWeight - 音频权重
     */
    @Keep
    data class Advanced(
        @Size val prompt: String,
        @Size val style: String? = null,
        val title: String? = null,
        val customMode: Boolean = false,
        val instrumental: Boolean = false,
        val model: MusicAIModel = MusicAIModel.V4_5,
        val negativeTags: String? = null,
        val vocalGender: MusicAIVocalGender? = null,
        val styleWeight: Double? = null,
        val weirdnessConstraint: Double? = null,
        val audioWeight: Double? = null
    ) : GenerateMusicParams()
}
