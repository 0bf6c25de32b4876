/*
 * Builds a light Material 3 color scheme and a composable that applies it to the given content
 * through MaterialTheme, as the debug activity's theme.
 */
package com.github.cyvirel.utils.debug

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only the listed roles are set; every other role of the scheme keeps the default that
 * lightColorScheme gives it.
 */
private val PastelColorScheme = lightColorScheme(
    primary = Color(0xFF6B7D4F),
    onPrimary = Color(0xFFFFFFFF),
    primaryContainer = Color(0xFFDCE7C7),
    onPrimaryContainer = Color(0xFF263218),
    secondary = Color(0xFF87986A),
    onSecondary = Color(0xFFFFFFFF),
    secondaryContainer = Color(0xFFE3ECD5),
    onSecondaryContainer = Color(0xFF2D341F),
    tertiary = Color(0xFFA7B58A),
    onTertiary = Color(0xFF1F2714),
    tertiaryContainer = Color(0xFFEAF1DE),
    onTertiaryContainer = Color(0xFF2E3820),
    background = Color(0xFFF7F8F1),
    onBackground = Color(0xFF2F3526),
    surface = Color(0xFFFDFDF8),
    onSurface = Color(0xFF2F3526),
    surfaceVariant = Color(0xFFE7EBD9),
    onSurfaceVariant = Color(0xFF59624B),
    outline = Color(0xFFB6BEA4),
    outlineVariant = Color(0xFFD6DCC7),
)

@Composable
fun DebugPastelTheme(content: @Composable () -> Unit) {
    // Only the colors are replaced; typography and shapes keep MaterialTheme's defaults.
    MaterialTheme(
        colorScheme = PastelColorScheme,
        content = content
    )
}
