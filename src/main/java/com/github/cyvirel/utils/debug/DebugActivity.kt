/*
 * Shows the debug screen in a Compose activity: onCreate turns on edge-to-edge drawing, then sets
 * DebugActivityScreen, wrapped in the pastel theme, as content, and its close callback finishes
 * the activity.
 */
package com.github.cyvirel.utils.debug

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

/**
 * DebugActivity на Jetpack Compose
 */
class DebugActivity : ComponentActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        
        setContent {
            // The screen runs inside the pastel theme, so its MaterialTheme colors come from
            // PastelColorScheme.
            DebugActivityContent {
                DebugActivityScreen(
                    onCloseClick = { finish() }
                )
            }
        }
    }
    
}

@Composable
fun DebugActivityContent(content: @Composable () -> Unit) {
    DebugPastelTheme(content = content)
}
