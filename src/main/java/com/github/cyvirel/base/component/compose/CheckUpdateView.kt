/*
 * Provides a draggable box that springs back to its origin when let go and counts every press into
 * one file-level counter, plus a remembered painter with zero size that draws nothing. Drag deltas
 * accumulate in two Animatables that feed the offset modifier, and because the counter is
 * top-level, every box instance shares it.
 */
package com.github.cyvirel.base.component.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

// Helper state for click count
val clickCount = mutableIntStateOf(0)

@Composable
fun CheckUpdateView(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // Runs once when this view enters composition, not on recomposition; any other instance
    // entering composition resets the shared count too.
    LaunchedEffect(Unit) {
        clickCount.intValue = 0
    }

    val scope = rememberCoroutineScope()
    val offsetX = remember { Animatable(0f) }
    val offsetY = remember { Animatable(0f) }

    Box(
        modifier = modifier
            .offset { IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt()) }
            .pointerInput(Unit) {
                // A finished drag returns with an underdamped spring (dampingRatio 0.6), so the
                // box overshoots slightly, while a cancelled drag uses the default animation spec.
                detectDragGestures(
                    onDragEnd = {
                        scope.launch { offsetX.animateTo(0f, spring(dampingRatio = 0.6f, stiffness = 300f)) }
                        scope.launch { offsetY.animateTo(0f, spring(dampingRatio = 0.6f, stiffness = 300f)) }
                    },
                    onDragCancel = {
                        scope.launch { offsetX.animateTo(0f) }
                        scope.launch { offsetY.animateTo(0f) }
                    },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        scope.launch {
                            // snapTo applies each delta at once without animating; for example two
                            // moves of +10 px leave an offset of 20 px, which the offset modifier
                            // rounds to whole pixels.
                            offsetX.snapTo(offsetX.value + dragAmount.x)
                            offsetY.snapTo(offsetY.value + dragAmount.y)
                        }
                    }
                )
            }
            .pointerInput(Unit) {
                // Increments on each down this block sees, before it is known whether the press
                // becomes a tap or a drag, then waits for the pointer to lift so the next press
                // counts again.
                awaitEachGesture {
                    awaitFirstDown()
                    clickCount.intValue++
                    waitForUpOrCancellation()
                }
            },
        content = content
    )
}

@Composable
fun rememberDrawablePainter(): Painter = remember {
    // Built once per call site by remember; Size.Zero and an empty onDraw mean it takes no space
    // of its own and paints nothing.
    object : Painter() {
        override val intrinsicSize: Size
            get() = Size.Zero

        override fun DrawScope.onDraw() {}
    }
}
