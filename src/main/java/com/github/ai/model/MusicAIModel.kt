/*
 * Model names matching MusicAIGenerateRequest.Model, each storing its own name as value.
 */
package com.github.ai.model

enum class MusicAIModel(private val value: String) {
    V3_5("V3_5"),
    V4("V4"),
    V4_5("V4_5"),
    V4_5PLUS("V4_5PLUS"),
    V4_5ALL("V4_5ALL"),
    V5("V5"),
    V5_5("V5_5"),

}
