/*
 * Picks a random float within a closed float range by scaling a freshly created Random's nextFloat
 * to the range width.
 */
@file:JvmName("HelperKt")

package com.github.cyvirel.utils.dotsloader.utils

import java.util.Random
import kotlin.ranges.ClosedFloatingPointRange

internal fun randomFloatInRange(range: ClosedFloatingPointRange<Float>): Float {
    val random = Random()
    // For example, with 2f..4f and nextFloat returning 0.5, the result is 2 + 2 × 0.5 = 3f.
    return range.start + (range.endInclusive - range.start) * random.nextFloat()
}
