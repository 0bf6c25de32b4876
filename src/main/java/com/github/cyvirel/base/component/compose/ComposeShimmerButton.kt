/*
 * Renders a full-width Material 3 button labelled with text, "Button" by default.
 */
package com.github.cyvirel.base.component.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ComposeShimmerButton(
    modifier: Modifier = Modifier,
    text: String = "Button") {
  // Padding comes after fillMaxWidth, so the 16 dp is inset within the full width rather than
  // added to it.
  Button(
      onClick = { },
      modifier = modifier.fillMaxWidth().padding(16.dp)
  ) {
    Text(text = text)
  }
}
