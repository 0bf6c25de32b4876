/*
 * Draws a 120 dp square with corners rounded to 15 percent of its size and a 2 dp gray border.
 */
package com.github.cyvirel.base.component.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ComposeRoundedImage(
    imgUrl: String = "",
    modifier: Modifier = Modifier
) {

  // clip comes before border, so the rectangular border stroke is cut by the rounded shape.
  Box(
      modifier = modifier
          .size(120.dp)
          .clip(RoundedCornerShape(15))
          .border(BorderStroke(2.dp, Color.Gray))
  )

}
