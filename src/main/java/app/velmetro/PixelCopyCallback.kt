/*
 * Receives PixelCopy completion and forwards the flag, the owner and the result code to Hg.a.
 */
package app.velmetro

import android.view.PixelCopy

import com.inmobi.media.Hg

import kotlin.jvm.internal.Ref

class PixelCopyCallback(
    private val flag: Ref.BooleanRef,
    private val owner: Hg,
) : PixelCopy.OnPixelCopyFinishedListener {
    /**
     * copyResult is a PixelCopy status code, such as PixelCopy.SUCCESS, and is passed on
     * unchanged.
     */
    override fun onPixelCopyFinished(copyResult: Int) {
        Hg.a(flag, owner, copyResult)
    }
}
