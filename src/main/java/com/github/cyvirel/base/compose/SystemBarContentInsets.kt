/*
 * An immutable pair of top and bottom Dp insets, both zero by default.
 */
package com.github.cyvirel.base.compose

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Stable
data class SystemBarContentInsets(
    val top: Dp = 0.dp,
    val bottom: Dp = 0.dp
)
