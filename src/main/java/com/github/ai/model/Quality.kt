/*
 * Output quality levels, each exposing a public lowercase string value.
 */
package com.github.ai.model

import androidx.annotation.Keep

@Keep
enum class Quality(val value: String) {
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high"),
}
