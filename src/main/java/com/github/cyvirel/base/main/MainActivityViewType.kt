package com.github.cyvirel.base.main

import androidx.compose.runtime.Composable
import com.github.cyvirel.base.view.CommonView

/**
 * Helper sealed class to define the Activity's root view type as either Compose or a [CommonView].
 */
sealed class MainActivityViewType {
    /**
     * Accepts a CommonView with any type argument as the root view.
     */
    data class View(val commonView: CommonView<*>) : MainActivityViewType()
    /**
     * Represents a Compose screen.
     *
     * @property content The Composable to be used as the root content.
     */
    data class ComposeView(val content: @Composable () -> Unit) : MainActivityViewType()
}
