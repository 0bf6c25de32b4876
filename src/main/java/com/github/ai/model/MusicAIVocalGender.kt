/*
 * Vocal gender options, each paired with the lowercase code m or f.
 */
package com.github.ai.model

enum class MusicAIVocalGender(private val apiValue: String) {
    M("m"),
    F("f"),
}
