/*
 * Holds one process-wide blurred Bitmap, null until something sets it.
 */
package com.github.cyvirel.utils.utilities

import android.graphics.Bitmap

object AdhBlurUtils {
    var cachedBlurBitmap: Bitmap? = null
}
