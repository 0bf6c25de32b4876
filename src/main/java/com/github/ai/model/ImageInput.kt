/*
 * Models an image-generation input as one of two variants: a named assistant paired with a text
 * placeholder, or raw prompt text. Each variant overrides equality and hashing over exactly its
 * constructor fields.
 */
package com.github.ai.model

import androidx.annotation.Keep

/**
 * 图像输入，可以是提示，也可以是助手
 */
@Keep
sealed class ImageInput
{
    /**
     * 用于执行图像提示的助手的名称
     */
    data class Assistant(val assistantName: String, val placeholder: TextPlaceholder) : ImageInput() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Assistant) return false

            // Placeholders are compared with TextPlaceholder's own equals.
            if (assistantName != other.assistantName) return false
            if (placeholder != other.placeholder) return false

            return true
        }

        override fun hashCode(): Int {
            var result = assistantName.hashCode()
            // Multiplying by 31 before adding means swapped field hashes give different results.
            result = 31 * result + placeholder.hashCode()
            return result
        }
    }

    /**
     * 用于引导图像生成的提示
     */
    data class Prompt(val prompt: String) : ImageInput() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Prompt) return false

            if (prompt != other.prompt) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses only prompt, matching equals, so equal prompts always share a hash.
            return prompt.hashCode()
        }
    }
}
