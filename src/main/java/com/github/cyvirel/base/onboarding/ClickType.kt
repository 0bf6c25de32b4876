/*
 * Three @Keep constants naming the source of a click.
 */
package com.github.cyvirel.base.onboarding

import androidx.annotation.Keep

/**
 * 用於區分使用者點擊類型的列舉。
 */
@Keep
enum class ClickType {
    BUTTON,
    OVERLAY,
    AUTO
}
