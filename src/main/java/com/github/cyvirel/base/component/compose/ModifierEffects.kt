/*
 * Graphics-layer shortcuts: rotateEffect turns the layer about Z by degrees, and shadowEffect
 * converts a Dp elevation to pixels for the layer's shadow.
 */
package com.github.cyvirel.base.component.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.blurEffect(blurRadius: Float = 25f) = this.graphicsLayer {
}

fun Modifier.rotateEffect(rotation: Float = 0f) = this.graphicsLayer {
    this.rotationZ = rotation
}

fun Modifier.shadowEffect(shadowRadius: Dp = 8.dp) = this.graphicsLayer {
    shadowElevation = shadowRadius.toPx()
}
