// Stand-in for Compose foundation's mouse-wheel scrolling internals (MouseWheelScrollingLogic and the
// low-delta check of MouseWheelScrollable.kt), which the served foundation 1.7.5 lacks (they come with
// 1.8, whose closure is not served). Only what the merged animation.core.a_2 case 2 (the wheel-scroll
// animation frame) calls: the dispatch of a delta through the nested-scroll scope and the low-delta check.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlin.math.abs

internal class MouseWheelScrollingLogic(private val orientation: Orientation) {

    /** Scrolls [delta] along the orientation through [scope]; returns the part that was consumed. */
    fun dispatchMouseWheelScroll(scope: NestedScrollScope, delta: Float): Float {
        val offset = if (orientation == Orientation.Vertical) Offset(0f, delta) else Offset(delta, 0f)
        val consumed = scope.scrollBy(offset, NestedScrollSource.UserInput)
        return if (orientation == Orientation.Vertical) consumed.y else consumed.x
    }
}

/** A delta below half a pixel (or not a number) is too small to scroll by. */
fun isLowScrollingDelta(delta: Float): Boolean = delta.isNaN() || abs(delta) < 0.5f
