/*
 * Wraps content in a Material 3 Scaffold and pads it by the scaffold's insets, so it sits below
 * the top bar.
 */
package com.github.cyvirel.base.component.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullScreenLayout(
    showActionBar : Boolean = false,
    title : @Composable () -> Unit = { },
    mainContent: @Composable () -> Unit,) {
    Scaffold(
        topBar = {
            if (showActionBar) {
                TopAppBar(title = title)
            }
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
        ) {
            mainContent()
        }
    }
}
