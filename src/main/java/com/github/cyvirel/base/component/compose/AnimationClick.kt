/*
 * Adds a press-to-shrink click modifier: while a pointer is down the element's graphics layer
 * scales toward 0.8, it animates back to 1 when the pointer lifts or the gesture is cancelled, and
 * onClick runs only on a completed release.
 */
package com.github.cyvirel.base.component.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.launch

fun Modifier.setOnScaleClick(
    onClick: () -> Unit
): Modifier = composed {
    val scope = rememberCoroutineScope()
    // Remembered so the scale survives recomposition; the graphics layer reads its value on every
    // frame, and 1f means unscaled.
    val scale = remember { Animatable(1f) }

    this
        .graphicsLayer {
            this.scaleX = scale.value
            this.scaleY = scale.value
        }
        .pointerInput(Unit) {
            awaitEachGesture {
                // Shrink while pressed, restore on release and click only when the press ends inside
                awaitFirstDown()
                // Launched rather than awaited, so the gesture loop keeps waiting for the up event
                // during the 100 ms shrink.
                scope.launch { scale.animateTo(0.8f, tween(100)) }
                val up = waitForUpOrCancellation()
                scope.launch { scale.animateTo(1f, tween(100)) }
                if (up != null) {
                    onClick()
                }
            }
        }
}
